// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.feedad.MMFeedAd (a loaded feed/native ad).
// registerView reports the ad shown on the main looper and its clicks when a click view is clicked.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.MMBaseAd;

import java.util.Collections;
import java.util.List;

import standin.MainLooper;

public class MMFeedAd extends MMBaseAd {
    public MMFeedAd(MMAdConfig config, String weight) {
        super(config, weight);
    }

    public String getTitle() {
        return "Ad " + config.adPositionId;
    }

    public String getDescription() {
        return "Feed ad of slot " + config.adPositionId;
    }

    /**
     * The brand, call-to-action text and pattern type are fixed here, where the SDK returns each
     * ad's own.
     */
    public String getBrand() {
        return "mimo";
    }

    public String getCTAText() {
        return "Open";
    }

    public int getPatternType() {
        return 2;
    }

    public MMAdImage getIcon() {
        return new MMAdImage("file:///mimo/" + config.adPositionId + "/icon.png", 96, 96);
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage("file:///mimo/" + config.adPositionId + "/image.png",
                config.imageWidth > 0 ? config.imageWidth : 640, config.imageHeight > 0 ? config.imageHeight : 320));
    }

    public View getVideoView(Context context) {
        return new View(context);
    }

    /**
     * Ignores the creative views, logo params and video listener, so no video events ever arrive,
     * unlike the SDK.
     */
    public void registerView(Context context, ViewGroup root, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> listener.onAdClicked(this));
            }
        }
        MainLooper.main().post(() -> listener.onAdShown(this));
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onVideoLoaded(int duration);

        void onProgressUpdate(long current, long duration);

        void onVolumeChanged(boolean mute);
    }
}
