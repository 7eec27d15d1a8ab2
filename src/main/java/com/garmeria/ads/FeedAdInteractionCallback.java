/*
 * Receives interaction events for one feed ad and turns them into reports on the shared AdConfig
 * held by a FeedAdListener5 holder, adding the slot id and position this callback was built with.
 * On click, the clicked flag limits the click report, the delayed init, the show-result report and
 * the counter increment to the first click per holder, while releaseFloatViews runs on every
 * click. On show, the isShowing flag likewise allows one report. Close records the close time, and
 * errors are posted to the callback on the main handler and also reported.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdInteractionCallback implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdListener5 adHolder;
    public final String slotId;
    public final int adPosition;

    public FeedAdInteractionCallback(FeedAdListener5 holder, String slotId, int position) {
        this.adHolder = holder;
        this.slotId = slotId;
        this.adPosition = position;
    }

    @Override
    public final void onAdClicked(MMFeedAd mmFeedAd) {
        FeedAdListener5 holder = adHolder;

        String TAG = AdConfig.TAG;
        AdConfig config = holder.adHolder;
        // Click uses code 4 here and in the event report below; closed, error and shown use 2, 3
        // and 1.
        config.reportError(holder.adCallback, 4);

        holder = adHolder;
        // The flag is set before reporting, so repeated clicks on the same ad are counted once.
        if (!holder.clicked) {
            holder.clicked = true;

            holder.adHolder.reportEvent(holder.activity, holder.positionId, holder.adTitle,
                    holder.adSourceId, ut.ooOoo(new byte[]{}, new byte[]{}), holder.adType,
                    4, holder.adSourceId);

            holder = adHolder;
            // Delayed init is scheduled at most once per holder, and only when the configured
            // delay exceeds 2000; e.g. a delay of 1500 leaves delayedInitDone false, so a later
            // click checks again.
            if (!holder.delayedInitDone && holder.adHolder.isAdEnabled()) {
                holder = adHolder;
                config = holder.adHolder;
                int showDelay = config.showDelay;
                if (showDelay > 2000) {
                    holder.delayedInitDone = true;
                    config.postDelayedInit(holder.activity, showDelay);
                }
            }

            holder = adHolder;
            // The show result is reported at most once, and only while the holder's appInstalled
            // flag is false and ads are enabled.
            if (!holder.showResultReported && !holder.appInstalled && holder.adHolder.isAdEnabled()) {
                holder.showResultReported = true;
                AdConfig config3 = holder.adHolder;
                config3.reportShowResult(holder.activity, holder.positionId,
                        ut.ooOoo(new byte[]{}, new byte[]{}), holder.adSourceId,
                        holder.adTitle, holder.adType);
            }

            String CACHE_PREFIX = AdShowCounter.prefix;
            AdConstants4.instance.increment(adHolder.activity, 3);
        }

        // Runs on every click, outside the once-only block.
        adHolder.adHolder.releaseFloatViews();
    }

    @Override
    public final void onAdClosed(MMFeedAd mmFeedAd) {
        FeedAdListener5 holder = adHolder;

        String TAG = AdConfig.TAG;
        AdConfig config = holder.adHolder;
        config.reportError(holder.adCallback, 2);

        // elapsedRealtime is monotonic and includes deep sleep, so the stored close time is
        // unaffected by wall-clock changes.
        adHolder.adHolder.lastClosedTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
        // A null error yields an empty message instead of failing.
        String errorMsg = mmAdError != null
                ? mmAdError.externalErrorCode
                : "";

        FeedAdListener5 holder = adHolder;
        AdConfig config = holder.adHolder;
        ut.postError(holder.adCallback, errorMsg,
                3, config.mainHandler);

        holder = adHolder;
        holder.adHolder.reportEvent(holder.activity, holder.positionId, holder.adTitle,
                holder.adSourceId, ut.ooOoo(new byte[]{}, new byte[]{}), holder.adType,
                3, ut.errorMessage(mmAdError, ""));
    }

    @Override
    public final void onAdShown(MMFeedAd mmFeedAd) {
        FeedAdListener5 holder = adHolder;
        // Only the first shown callback per holder is reported.
        if (holder.isShowing) {
            return;
        }
        holder.isShowing = true;

        String TAG = AdConfig.TAG;
        AdConfig config = holder.adHolder;
        config.reportError(holder.adCallback, 1);

        holder = adHolder;
        // The extra field joins slot id, position and the installed flag with the strings ut.ooOoo
        // returns.
        holder.adHolder.reportEvent(holder.activity, holder.positionId, holder.adTitle,
                holder.adSourceId, ut.ooOoo(new byte[]{}, new byte[]{}), holder.adType, 1,
                slotId + ut.ooOoo(new byte[]{}, new byte[]{}) +
                        adPosition + ut.ooOoo(new byte[]{}, new byte[]{}) +
                        adHolder.appInstalled);
    }
}
