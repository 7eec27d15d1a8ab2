/*
 * Handles the dislike button of a FeedAdView3. When the view has a callback, the feed ad is
 * released and error code 2 is reported for the session's callback. The view's pending auto-close
 * task is cancelled in every case.
 */
package com.garmeria.ads;

import android.view.View;

import com.garmero.adview.FeedAdView3;

public final class DislikeClickListener implements View.OnClickListener {
    public final FeedAdView3 binding;

    public DislikeClickListener(FeedAdView3 feedAdView3) {
        this.binding = feedAdView3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FeedAdView3 binding = this.binding;
        ConfigHolder listener = binding.callback;
        if (listener != null) {
            listener.config.host.releaseFeedAd();
            FeedAdLoadListener2 session = listener.config;
            session.host.reportError(session.callback, 2);
        }
        // Cancelling autoCloseTask keeps the timer from acting after the ad was dismissed.
        binding.handler.removeCallbacks(binding.autoCloseTask);
    }
}
