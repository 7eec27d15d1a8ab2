/*
 * A feed ad video listener in which every callback is empty. Start, pause, resume, completion,
 * errors, loading, progress and volume events have no effect.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class EmptyFeedAdVideoListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoError(MMAdError mmAdError) {

    }

    @Override
    public void onVideoLoaded(int i) {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVolumeChanged(boolean mute) {

    }
}
