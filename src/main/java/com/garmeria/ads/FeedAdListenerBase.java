package com.garmeria.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

// Base of the feed-ad requests AdManager5.loadFeedAd answers; basePositionId is the slot the answered ad came from.
public abstract class FeedAdListenerBase implements MMAdFeed.FeedAdListener {
    public String basePositionId;
}
