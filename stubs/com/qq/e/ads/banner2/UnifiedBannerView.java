// Stand-in for the GDT SDK's com.qq.e.ads.banner2.UnifiedBannerView, a plain view: loadAD() answers onADReceive
// and then onADExposure for its pos id (onNoAD for an empty one) on the main looper; a click calls onADClicked.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.MainLooper;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        MainLooper.answer(posId, () -> listener.onNoAD(new AdError(4001, "empty pos id")), () -> {
            listener.onADReceive();
            MainLooper.main().post(listener::onADExposure);
        });
    }

    public void destroy() {
    }
}
