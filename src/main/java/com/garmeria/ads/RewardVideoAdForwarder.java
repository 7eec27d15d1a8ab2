/*
 * Forwards each reward-video interaction event from the Xiaomi mediation SDK toward a
 * XiaomiRewardListener. It does so by wrapping the event's arguments, together with this
 * forwarder, in a task posted to the shared dispatcher's handler. The work for each event
 * therefore runs when that handler runs the task, not inside the SDK callback itself.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public final class RewardVideoAdForwarder implements MMRewardVideoAd.RewardVideoAdInteractionListener {
	public final XiaomiRewardListener handler;

	public RewardVideoAdForwarder(XiaomiRewardListener handler) {
		this.handler = handler;
	}

	@Override
	public final void onAdClicked(MMRewardVideoAd ad) {
		AdDispatcherHolder.defaultInstance.handler.post(new AdClickedRunnable(this, ad));
	}

	@Override
	public final void onAdClosed(MMRewardVideoAd ad) {
		AdDispatcherHolder.defaultInstance.handler.post(new AdClosedRunnable(this, ad));
	}

	@Override
	public final void onAdError(MMRewardVideoAd ad, MMAdError error) {
		AdDispatcherHolder.defaultInstance.handler.post(new AdErrorTask(this, ad, error));
	}

	@Override
	public final void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
		AdDispatcherHolder.defaultInstance.handler.post(new RewardCompleteRunnable(this, ad, reward));
	}

	@Override
	public final void onAdShown(MMRewardVideoAd ad) {
		AdDispatcherHolder.defaultInstance.handler.post(new ShowAdTask(this, ad));
	}

	@Override
	public final void onAdVideoComplete(MMRewardVideoAd ad) {
		// Video completion and skipping are posted as AdRunnable and RewardClosedTask, so those
		// are the classes that handle these two events.
		AdDispatcherHolder.defaultInstance.handler.post(new AdRunnable(this, ad));
	}

	@Override
	public final void onAdVideoSkipped(MMRewardVideoAd ad) {
		AdDispatcherHolder.defaultInstance.handler.post(new RewardClosedTask(this, ad));
	}
}
