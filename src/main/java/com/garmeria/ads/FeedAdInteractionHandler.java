package com.garmeria.ads;

public final class FeedAdInteractionHandler implements com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener {
    public FeedAdInteractionHandler(Object owner, String ecpm, int type) {
    }
    public final void onAdClicked(com.xiaomi.ad.mediation.feedad.MMFeedAd ad) {
    }
    public final void onAdClosed(com.xiaomi.ad.mediation.feedad.MMFeedAd ad) {
    }
    public final void onAdError(com.xiaomi.ad.mediation.feedad.MMFeedAd ad, com.xiaomi.ad.mediation.MMAdError error) {
    }
    public final void onAdShown(com.xiaomi.ad.mediation.feedad.MMFeedAd ad) {
    }
}
