package com.garmeria.ads;

import com.mi.mobilead.activity.SplashHorActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

// SplashHorActivity's splash events: the splash closes when the ad ends, is skipped or fails.
public final class SplashAdListener implements MMAdSplash.SplashAdInteractionListener {
    public final SplashHorActivity activity;

    public SplashAdListener(SplashHorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissed() {
        activity.finishSplash();
    }

    @Override
    public final void onError(MMAdError error) {
        activity.finishSplash();
    }

    @Override
    public final void onAdSkip() {
        activity.finishSplash();
    }
}
