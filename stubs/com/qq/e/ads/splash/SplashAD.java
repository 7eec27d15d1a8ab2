// Stand-in for the GDT SDK's com.qq.e.ads.splash.SplashAD: fetchAdOnly() answers onADLoaded for its pos id (onNoAD
// for an empty one); showAd(container) adds a plain view and calls onADPresent and onADExposure, then
// onADDismissed when its 5 s count-down ends; a click on the view calls onADClicked; all on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long COUNTDOWN_MS = 5000L;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError.answer(posId, listener::onNoAD,
                () -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        View view = new FrameLayout(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        AdError.main().post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        AdError.main().postDelayed(() -> {
            if (view.getParent() != null) {
                listener.onADDismissed();
            }
        }, COUNTDOWN_MS);
    }
}
