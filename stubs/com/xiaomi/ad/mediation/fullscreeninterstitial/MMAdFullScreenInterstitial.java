// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial
// (interstitial loader): answers one ad for its slot, or an MMAdError for an empty slot id, on the main looper.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseLoader;

public class MMAdFullScreenInterstitial extends MMBaseLoader {
    public MMAdFullScreenInterstitial(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        answer(config, () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config, "0")),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
