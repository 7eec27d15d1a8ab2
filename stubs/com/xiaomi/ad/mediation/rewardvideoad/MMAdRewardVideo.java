// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo (reward video
// loader): answers one ad for its slot, or an MMAdError for an empty slot id, on the main looper.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseLoader;

public class MMAdRewardVideo extends MMBaseLoader {
    public MMAdRewardVideo(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        answer(config, () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config, "0")),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
