// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.template.MMAdTemplate (template ad loader):
// answers config.adCount ads for its slot, or an MMAdError for an empty slot id, on the main looper.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseLoader;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate extends MMBaseLoader {
    public MMAdTemplate(Context context, String slotId) {
        super(context, slotId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        answer(config, () -> {
            List<MMTemplateAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMTemplateAd(config, "0"));
            }
            listener.onTemplateAdLoaded(ads);
        }, listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> ads);
    }
}
