/*
 * Click listener that detaches the held feed ad view from its parent, whichever view was actually
 * clicked.
 */
package com.garmeria.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeFeedAdView;

public final class RemoveViewOnClickListener3 implements View.OnClickListener {
    public final NativeFeedAdView view;

    public RemoveViewOnClickListener3(NativeFeedAdView nativeFeedAdView) {
        this.view = nativeFeedAdView;
    }

    @Override
    public final void onClick(View clickedView) {
        NativeFeedAdView host = this.view;

        try {
            ViewParent parent = host.getParent();
            // A view with no parent, or with a parent that is not a ViewGroup, is left as it is.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(host);
            }
        } catch (Throwable throwable) {
            // Failures are caught and the stack trace is only turned into a string that is then
            // discarded, so a click never crashes the app.
            ut.ooOoo(new byte[]{}, new byte[]{});
            Log.getStackTraceString(throwable);
        }

    }
}
