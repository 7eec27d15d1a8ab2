/*
 * Handles GDT reward-video events for one placement and turns each into a numeric result posted to
 * the owner's callback on the loader's main handler. The codes are 1 for exposed, 2 for closed, 3
 * for error, 4 for clicked, 5 for video complete and 6 for reward. Exposure, click and error also
 * send an event through reportEvent with the placement id. adId starts empty and is filled from
 * the ad's extra info on exposure, so a later click carries it.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

/*
  激励视频加载监听（GDT）
 */
public final class GdtRewardListener implements RewardVideoADListener {
    public final RewardVideoLoader owner;
    public final String placementId;
    /**
     * Empty until onADExpose runs; click reports and loadTimeout.record use whatever value it
     * holds at that point.
     */
    public String adId;

    public GdtRewardListener(RewardVideoLoader owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
        this.adId = "";
    }

    @Override
    public final void onADClick() {
        String detail;
        // Any failure while reading the extra info falls back to an empty detail, so the click is
        // still reported.
        try {
            JSONObject obj = ut.getRewardVideoExtraInfo(owner.loader.rewardVideoAd);
            if (obj != null) {
                detail = obj.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            } else {
                detail = "";
            }
        } catch (Throwable ignored) {
            detail = "";
        }
        owner.loader.reportEvent(
                owner.activity,
                placementId,
                adId,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                4,
                detail
        );
        ut.postResult(owner.callback, 4, owner.loader.mainHandler);
        // If no exposure happened first, this records an empty id.
        owner.loader.loadTimeout.record(adId);
    }

    @Override
    public final void onADClose() {
        ut.postResult(owner.callback, 2, owner.loader.mainHandler);
    }

    @Override
    public final void onADExpose() {
        String extractedId = "";
        // Reading the extra info may throw; the exception is swallowed and the id becomes empty.
        try {
            JSONObject obj = ut.getRewardVideoExtraInfo(owner.loader.rewardVideoAd);
            if (obj != null) {
                extractedId = obj.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
                // Falls back to a second key when the first gives an empty string.
                if (TextUtils.isEmpty(extractedId)) {
                    extractedId = obj.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable ignored) {
            extractedId = "";
        }
        // Overwrites the id on each exposure, even with an empty string when nothing was found.
        adId = extractedId;

        owner.loader.reportEvent(
                owner.activity,
                placementId,
                adId,
                ut.ooOoo(new byte[]{}, new byte[]{}),
                1,
                ""
        );
        ut.postResult(owner.callback, 1, owner.loader.mainHandler);
    }

    @Override
    public final void onReward(Map<String, Object> map) {
        ut.postResult(owner.callback, 6, owner.loader.mainHandler);
    }

    @Override
    public final void onVideoComplete() {
        ut.postResult(owner.callback, 5, owner.loader.mainHandler);
    }

    @Override
    public final void onADLoad() {
        // 空实现
    }

    @Override
    public final void onError(AdError error) {
        // Errors are reported with an empty ad id, and the detail is the error code and message
        // joined by a separator.
        owner.loader.reportEvent(
                owner.activity,
                placementId,
                "",
                ut.ooOoo(new byte[]{}, new byte[]{}),
                3,
                error.getErrorCode() + ut.ooOoo(new byte[]{}, new byte[]{}) + error.getErrorMsg()
        );
        ut.postResult(owner.callback, 3, owner.loader.mainHandler);
    }

    @Override
    public final void onADShow() {
        // 空实现
    }

    @Override
    public final void onVideoCached() {
        // 空实现
    }
}
