// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.splashad.MMAdSplash (splash ad):
// a load for an empty slot id reports an MMAdError; else a plain view goes into the request's container,
// shown is reported, a click on it reports clicked, and after splashAdTimeOut (or 5 s) it is dismissed.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.MMBaseLoader;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

import standin.MainLooper;

public class MMAdSplash extends MMBaseLoader {
    public MMAdSplash(Activity activity, String slotId) {
        super(activity, slotId);
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        answer(config, () -> {
            ViewGroup container = config.getContainer();
            View ad = new View(context);
            ad.setOnClickListener(v -> listener.onAdClicked());
            if (container != null) {
                container.addView(ad);
            }
            listener.onAdShow();
            MainLooper.main().postDelayed(listener::onAdDismissed, config.splashAdTimeOut > 0 ? config.splashAdTimeOut : 5000);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener extends AdLoadAndShowInteractionListener {
        void onAdSkip();
    }
}
