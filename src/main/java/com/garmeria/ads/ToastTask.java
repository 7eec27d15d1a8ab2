/*
 * Shows a short toast on the given activity with text produced by ut.ooOoo each time it runs.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.adsdk.utils.ut;

public final class ToastTask implements Runnable {
    public final Activity activity;

    public ToastTask(final Activity activity) {
        this.activity = activity;
    }

    @Override 
    public void run() {
        Toast.makeText(this.activity, ut.ooOoo(new byte[]{},
                new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
