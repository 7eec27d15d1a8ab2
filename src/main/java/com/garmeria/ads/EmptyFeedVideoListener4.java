/*
 * Gives each video callback an empty body, so a feed ad can take a listener that ignores all
 * playback events.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/** No-op feed-video listener. */
public final class EmptyFeedVideoListener4 implements MMFeedAd.FeedAdVideoListener {
    @Override public final void onVideoStart() { }
    @Override public final void onVideoPause() { }
    @Override public final void onVideoResume() { }
    @Override public final void onVideoCompleted() { }
    /**
     * Playback errors are dropped too, so no caller hears of them through this listener.
     */
    @Override public final void onVideoError(MMAdError err) { }
    @Override public final void onProgressUpdate(long current, long total) { }
    @Override public final void onVolumeChanged(boolean muted) { }
    @Override public final void onVideoLoaded(int policy) { }
}
