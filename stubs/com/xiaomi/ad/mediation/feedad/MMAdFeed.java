// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.feedad.MMAdFeed (feed ad loader):
// answers config.adCount ads for its slot, or an MMAdError for an empty slot id, on the main looper.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed extends MMBaseLoader {
    public MMAdFeed(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        answer(config, () -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(config, "0"));
            }
            listener.onFeedAdLoaded(ads);
        }, listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }
}
