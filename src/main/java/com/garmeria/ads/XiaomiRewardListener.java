/*
 * Forwards Xiaomi mediation reward-video events to the shared RewardVideoListener3 state. Results
 * go through config.reportError (1 shown, 2 closed, 4 clicked, 5 complete, 6 reward), and errors
 * go through ut.postError with 3. Flags in the state make show and click report only once, and the
 * show time kept in loadTime lets the click report include the milliseconds since display. When
 * ads are enabled, a click may schedule a delayed init, report a show result and close ad
 * activities, and a show may also close them.
 */
package com.garmeria.ads;

import android.os.SystemClock;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class XiaomiRewardListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    /**
     * Mutable per-ad state shared across callbacks; its flags carry over between events.
     */
    public final RewardVideoListener3 state;

    public XiaomiRewardListener(RewardVideoListener3 state) {
        this.state = state;
    }

    @Override
    public final void onAdClicked(MMRewardVideoAd ad) {
        RewardVideoListener3 st = state;
        // Only the first click sends the click result and event; its detail starts with the
        // milliseconds since show, so an ad shown at 10000 and clicked at 12500 gives 2500,
        // followed by the ad name.
        if (!st.clicked) {
            st.clicked = true;
            st.config.reportError(st.callback, 4); // 点击上报
            st.config.reportEvent(st.activity, st.positionId, st.adCode, st.adName, ut.ooOoo(new byte[]{}, new byte[]{}), st.tag, 4,
                    SystemClock.elapsedRealtime() - state.loadTime + ut.ooOoo(new byte[]{}, new byte[]{}) + state.adName);
        }
        if (!state.delayedInitDone && state.config.isAdEnabled()) {
            AdConfig config = state.config;
            int delay = config.interactionDelay;
            // Only delays above 2000 ms schedule the init; a delay of 1500 does nothing and leaves
            // delayedInitDone false, so the check runs again on the next click.
            if (delay > 2000) {
                state.delayedInitDone = true;
                config.postDelayedInit(state.activity, delay);
            }
        }
        // The show result is reported at most once, and only while isShown is false.
        if (!state.showResultReported && !state.isShown) {
            if (state.config.isAdEnabled()) {
                st.showResultReported = true;
                st.config.reportShowResult(st.activity, st.positionId, ut.ooOoo(new byte[]{}, new byte[]{}),
                        st.adName, st.adCode, st.tag);
            }
        }
        if (state.config.isAdEnabled()) {
            AdConfig conf = state.config;
            // When the limit check passes, the ad activities of this activity are closed right
            // after the click.
            if (conf.checkAdLimit(4, conf.adLimit, true)) {
                ut.closeAdActivities(state.activity);
            }
        }
    }

    @Override
    public final void onAdClosed(MMRewardVideoAd ad) {
        state.config.reportError(state.callback, 2); // 关闭上报
        // Only cached placements touch AdConstants5; this removes the value under key 2.
        if (state.isNeedCache) {
            AdConstants5.instance.values.remove(Integer.valueOf(2));
        }
    }

    @Override
    public final void onAdError(MMRewardVideoAd ad, MMAdError error) {
        // A null error still produces a report, with an empty external code.
        String errorCode = error != null ? error.externalErrorCode : "";
        RewardVideoListener3 st = state;
        ut.postError(st.callback, errorCode, 3, st.config.mainHandler);
        st.config.reportEvent(st.activity, st.positionId, st.adCode, st.adName, ut.ooOoo(new byte[]{}, new byte[]{}), st.tag, 3,
                ut.errorMessage(error, ""));
    }

    @Override
    public final void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
        state.config.reportError(state.callback, 6); // 获得奖励上报
    }

    @Override
    public final void onAdShown(MMRewardVideoAd ad) {
        // Ignores repeated show callbacks; the timestamp set here is the base for the click's
        // elapsed time.
        if (!state.shown) {
            state.shown = true;
            state.loadTime = SystemClock.elapsedRealtime();

            state.config.reportError(state.callback, 1); // 展示上报
            RewardVideoListener3 st = state;
            st.config.reportEvent(st.activity, st.positionId, st.adCode, st.adName, ut.ooOoo(new byte[]{}, new byte[]{}), st.tag, 1, "");

            if (state.config.isAdEnabled()) {
                // Any one of these three conditions is enough to close the ad activities as soon
                // as the ad shows.
                if (state.rewardReady || state.isBidding ||
                        AdConfig.shouldShowAd(state.priority)) {
                    ut.closeAdActivities(state.activity);
                }
            }

            if (state.isNeedCache) {
                // Stores the show time under key 4 for cached placements.
                AdConstants5.instance.values.put(4, SystemClock.elapsedRealtime());
            }
        }
    }

    @Override
    public final void onAdVideoComplete(MMRewardVideoAd ad) {
        state.config.reportError(state.callback, 5); // 播放完成上报
    }

    @Override
    public final void onAdVideoSkipped(MMRewardVideoAd ad) {
        // 跳过，无操作
    }
}
