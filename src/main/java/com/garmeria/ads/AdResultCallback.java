/*
 * Reacts to AdCallback results: a result code of 4 makes AdManager4 destroy its ads, and any other
 * code is ignored.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class AdResultCallback extends AdCallback {
    @Override
    public final void result(int resultCode) {
        if (4 == resultCode) {
            AdManager4.getInstance().destroyAds();
        }
    }
}
