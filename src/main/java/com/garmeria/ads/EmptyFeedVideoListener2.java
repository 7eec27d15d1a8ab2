/*
 * Feed-ad video listener whose callbacks all do nothing, for places where a video listener must be
 * supplied but progress, playback state, error and volume events are ignored.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class EmptyFeedVideoListener2 implements MMFeedAd.FeedAdVideoListener {
    @Override
    public final void onProgressUpdate(long current, long duration) {
    }

    @Override
    public final void onVideoCompleted() {
    }

    @Override
    public final void onVideoError(MMAdError error) {
    }

    @Override
    public final void onVideoLoaded(int duration) {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVolumeChanged(boolean muted) {
    }
}
