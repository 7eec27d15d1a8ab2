/*
 * Handles feed ad interaction callbacks for one BannerAdHolder, turning each into a callback code
 * and an event report through the holder's AdConfig. Clicks, closes, errors and shows use codes 4,
 * 2, 3 and 1. Flags on the holder (clicked, shown, delayedInitDone, showResultReported) keep the
 * first-click and first-show work to one run per holder. This class only ever sets those flags to
 * true, so a reused holder reports again only if something else resets them.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {

    public final String adTag;
    public final int position;
    public final BannerAdHolder holder;


    public FeedAdListener(BannerAdHolder loader, String tag, int pos) {
        this.holder = loader;
        this.adTag = tag;
        this.position = pos;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        // The click code is forwarded on every click, while the block below runs only on the first
        // click.
        this.holder.config.reportError(this.holder.callback, 4);
        if (!this.holder.clicked) {
            this.holder.clicked = true;
            this.holder.config.reportEvent(this.holder.activity, this.holder.positionId, this.holder.title, this.holder.sourceId, ut.ooOoo(new byte[]{}, new byte[]{}), this.holder.tag, 4, this.holder.sourceId);
            if (!this.holder.delayedInitDone) {
                AdConfig manager = this.holder.config;
                // Delayed init is scheduled only when ads are enabled and delayMs exceeds 2000.
                // For example, a delayMs of 1500 skips it and leaves the flag false, but the check
                // sits inside the first-click block, so it is not retried later.
                if (manager.isAdEnabled() && manager.delayMs > 2000) {
                    this.holder.delayedInitDone = true;
                    this.holder.config.postDelayedInit(this.holder.activity, manager.delayMs);
                }
            }

            // The show result is reported at most once, and only when the holder is not installed
            // and ads are enabled.
            if (!this.holder.showResultReported && !this.holder.installed && this.holder.config.isAdEnabled()) {
                this.holder.showResultReported = true;
                this.holder.config.reportShowResult(this.holder.activity, this.holder.positionId, ut.ooOoo(new byte[]{}, new byte[]{}), this.holder.sourceId, this.holder.title, this.holder.tag);
            }

            AdConstants4.instance.increment(this.holder.activity, 1);
        }

        // Unless keepViews is set, type-1 views are destroyed after every click, not just the
        // first.
        if (!this.holder.config.keepViews) {
            this.holder.config.destroyViewsByType(1);
        }

    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        this.holder.config.reportError(this.holder.callback, 2);
        // The close time is recorded on the shared config before the type-1 views are destroyed.
        this.holder.config.lastCloseTime = SystemClock.elapsedRealtime();
        this.holder.config.destroyViewsByType(1);
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        String errorCode;
        // A null error gives an empty error code instead of failing.
        if (error != null) {
            errorCode = error.externalErrorCode;
        } else {
            errorCode = "";
        }

        ut.postError(this.holder.callback, errorCode, 3, this.holder.config.mainHandler);
        this.holder.config.reportEvent(this.holder.activity, this.holder.positionId, this.holder.title, this.holder.sourceId, ut.ooOoo(new byte[]{}, new byte[]{}), this.holder.tag, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        if (!this.holder.shown) {
            this.holder.shown = true;
            this.holder.config.reportError(this.holder.callback, 1);
            // On the first show, the callback gets code 12 directly as well as the show code 1.
            this.holder.callback.result(12);
            this.holder.config.reportEvent(this.holder.activity, this.holder.positionId, this.holder.title, this.holder.sourceId, ut.ooOoo(new byte[]{}, new byte[]{}), this.holder.tag, 1, this.adTag + ut.ooOoo(new byte[]{}, new byte[]{}) + this.position + ut.ooOoo(new byte[]{}, new byte[]{}) + this.holder.installed);
        }

    }
}
