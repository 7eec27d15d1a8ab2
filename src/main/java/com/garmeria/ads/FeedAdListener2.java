package com.garmeria.ads;

import android.app.Activity;
import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdListener2 implements MMFeedAd.FeedAdInteractionListener {
    public final FeedAdLoader3 owner;
    public final String posId;
    public final int type;

    public FeedAdListener2(FeedAdLoader3 owner, String posId, int type) {
        this.owner = owner;
        this.posId = posId;
        this.type = type;
    }

    @Override
    public final void onAdClicked(MMFeedAd ad) {
        AdConfig adConfig = owner.adManager;
        AdCallback callback = owner.adCallback;
        String tag = AdConfig.FEED_TAG;
        adConfig.reportError(callback, 4);

        if (!owner.clicked) {
            owner.clicked = true;
            AdConfig adConfig1 = owner.adManager;
            Activity activity = owner.activity;
            String positionId = owner.positionId;
            String adTitle = owner.adTitle;
            String adSourceName = owner.adSourceName;
            String clickEvent = ut.ooOoo(new byte[]{}, new byte[]{});
            FeedAdLoader3 feedAdOwner = owner;
            adConfig1.reportEvent(activity, positionId, adTitle, adSourceName, clickEvent, feedAdOwner.slotId, 4, feedAdOwner.adSourceName);

            if (!owner.delayedInitDone && owner.adManager.isAdEnabled()) {
                AdConfig adConfig2 = owner.adManager;
                int initDelay = adConfig2.initDelayMillis;
                if (initDelay > 2000) {
                    owner.delayedInitDone = true;
                    adConfig2.postDelayedInit(owner.activity, initDelay);
                }
            }

            if (!owner.showResultReported && !owner.appInstalled && owner.adManager.isAdEnabled()) {
                owner.showResultReported = true;
                AdConfig adConfig3 = owner.adManager;
                Activity activity2 = owner.activity;
                String positionId2 = owner.positionId;
                String resultString = ut.ooOoo(new byte[]{}, new byte[]{});
                FeedAdLoader3 feedAdOwner2 = owner;
                adConfig3.reportShowResult(activity2, positionId2, resultString, feedAdOwner2.adSourceName, feedAdOwner2.adTitle, feedAdOwner2.slotId);
            }

            String prefix = AdShowCounter.prefix;
            Activity activity3 = owner.activity;
            AdShowCounter instance = AdConstants4.instance;
            instance.increment(activity3, 3);
        }

        owner.adManager.releaseFloatViews();
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        AdConfig adConfig = owner.adManager;
        AdCallback callback = owner.adCallback;
        String tag = AdConfig.FEED_TAG;
        adConfig.reportError(callback, 2);
        owner.adManager.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        FeedAdLoader3 feedAdOwner = owner;
        ut.postError(feedAdOwner.adCallback, errorCode, 3, feedAdOwner.adManager.mainHandler);

        FeedAdLoader3 feedAdOwner2 = owner;
        feedAdOwner2.adManager.reportEvent(feedAdOwner2.activity, feedAdOwner2.positionId, feedAdOwner2.adTitle, feedAdOwner2.adSourceName,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                owner.slotId, 3, ut.errorMessage(error, ""));
    }

    @Override
    public final void onAdShown(MMFeedAd ad) {
        if (!owner.shown) {
            owner.shown = true;
            AdConfig adConfig = owner.adManager;
            AdCallback callback = owner.adCallback;
            String tag = AdConfig.FEED_TAG;
            adConfig.reportError(callback, 1);

            FeedAdLoader3 feedAdOwner = owner;
            feedAdOwner.adManager.reportEvent(feedAdOwner.activity, feedAdOwner.positionId, feedAdOwner.adTitle, feedAdOwner.adSourceName,
                    ut.ooOoo(new byte[]{}, new byte[]{}), feedAdOwner.slotId, 1,
                    posId + ut.ooOoo(new byte[]{}, new byte[]{}) + type + ut.ooOoo(new byte[]{}, new byte[]{}) + owner.appInstalled);
        }
    }
}
