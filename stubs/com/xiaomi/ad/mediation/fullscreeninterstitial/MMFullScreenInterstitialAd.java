// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.
// showAd plays the ad on the main looper: shown, clicked, video complete, closed.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.MMBaseAd;

import standin.MainLooper;

public class MMFullScreenInterstitialAd extends MMBaseAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public MMFullScreenInterstitialAd(MMAdConfig config, String weight) {
        super(config, weight);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainLooper.main().post(() -> {
            if (isExpired()) {
                l.onAdRenderFail(this, -500, "ad expired");
                return;
            }
            l.onAdShown(this);
            // Reports a click on every show though nothing was clicked, while the SDK calls
            // onAdClicked only on a user's click.
            l.onAdClicked(this);
            l.onAdVideoComplete(this);
            l.onAdClosed(this);
        });
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
