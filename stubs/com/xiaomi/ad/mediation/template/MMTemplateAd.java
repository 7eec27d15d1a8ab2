// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.template.MMTemplateAd (a loaded template ad).
// showAd puts a plain view into the request's container and reports loaded and shown on the main looper;
// clicking the view reports a click, clicking its close view removes it and reports it dismissed.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.MMBaseAd;
import com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener;

import standin.MainLooper;

public class MMTemplateAd extends MMBaseAd {
    public static final String VIEW_TAG = "mimo_template_ad";
    public static final String CLOSE_TAG = "mimo_template_close";

    public MMTemplateAd(MMAdConfig config, String weight) {
        super(config, weight);
    }

    public void showAd(final TemplateAdInteractionListener listener) {
        MainLooper.main().post(() -> {
            ViewGroup container = config.getContainer();
            if (container == null || isExpired()) {
                listener.onAdRenderFailed();
                return;
            }
            final FrameLayout ad = new FrameLayout(container.getContext());
            ad.setTag(VIEW_TAG);
            ad.setOnClickListener(v -> listener.onAdClicked());
            View close = new View(container.getContext());
            close.setTag(CLOSE_TAG);
            close.setOnClickListener(v -> {
                container.removeView(ad);
                listener.onAdDismissed();
            });
            ad.addView(close, new FrameLayout.LayoutParams(40, 40));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    config.viewHeight > 0 ? config.viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onAdLoaded();
            listener.onAdShow();
        });
    }

    public interface TemplateAdInteractionListener extends AdLoadAndShowInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();
    }
}
