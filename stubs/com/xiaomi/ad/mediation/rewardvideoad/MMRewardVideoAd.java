// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd.
// showAd plays the ad on the main looper: shown, clicked, video complete, reward, closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseAd;

import standin.MainLooper;

public class MMRewardVideoAd extends MMBaseAd {
    private RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(MMAdConfig config, String weight) {
        super(config, weight);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        MainLooper.main().post(() -> {
            if (isExpired()) {
                l.onAdError(this, new MMAdError(-500, "ad expired"));
                return;
            }
            l.onAdShown(this);
            // Reports a click on every show though nothing was clicked, while the SDK calls
            // onAdClicked only on a user's click.
            l.onAdClicked(this);
            l.onAdVideoComplete(this);
            l.onAdReward(this, new MMAdReward());
            l.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
