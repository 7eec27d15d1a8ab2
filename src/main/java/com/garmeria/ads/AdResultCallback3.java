/*
 * An AdCallback whose result method takes no action for any code, including code 4 with AdFlags
 * initialized.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.garmeria.vfs.AdFlags;

public final class AdResultCallback3 extends AdCallback {
    @Override // com.android.gs.mi.AdCallback
    public final void result(int i) {
        if (4 == i && AdFlags.initialized) {
        }
    }
}
