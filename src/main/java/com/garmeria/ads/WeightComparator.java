package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.sdk.qb;

import java.util.Comparator;

public final class WeightComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		final qb ad1 = (MMFullScreenInterstitialAd) o1;
		final qb ad2 = (MMFullScreenInterstitialAd) o2;
		if (ad1 != null && ad2 != null) {
			return Long.compare(ut.parseLong(ad2.getWeight()),
					ut.parseLong(ad1.getWeight()));
		} else {
			return 0;
		}
	}
}
