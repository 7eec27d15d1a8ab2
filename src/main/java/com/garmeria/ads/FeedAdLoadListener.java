package com.garmeria.ads;

public final class FeedAdLoadListener implements com.xiaomi.ad.mediation.feedad.MMAdFeed.FeedAdListener {
    public FeedAdLoadListener(Object host, Object state, Object slot, String placementId) {
    }
    public final void onFeedAdLoadError(com.xiaomi.ad.mediation.MMAdError error) {
    }
    public final void onFeedAdLoaded(java.util.List<com.xiaomi.ad.mediation.feedad.MMFeedAd> ads) {
    }
}
