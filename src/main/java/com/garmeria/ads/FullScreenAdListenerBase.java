/*
 * Abstract base that combines TextHolder with the full-screen interstitial ad listener contract.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class FullScreenAdListenerBase extends TextHolder implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
}
