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

import standin.MainLooper;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        MainLooper.answer(posId, () -> listener.onNoAD(new AdError(4001, "empty pos id")),
                () -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L));
    }

    public void showAd(ViewGroup container) {
        View view = new FrameLayout(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        MainLooper.main().post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        MainLooper.main().postDelayed(() -> {
            if (view.getParent() != null) {
                listener.onADDismissed();
            }
        }, 5000L);
    }
}
