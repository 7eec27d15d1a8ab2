// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeExpressADView, a plain view: render() calls onRenderSuccess
// and then onADExposure on the main looper; a click calls onADClicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import standin.MainLooper;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        MainLooper.main().post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void destroy() {
    }
}
