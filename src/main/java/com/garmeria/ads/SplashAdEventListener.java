/*
 * Bridges CSJ splash ad events to the owning SplashAdListener2: a show reports an event and
 * notifies state 1, while close and click detach the splash view and the manager's container and
 * notify state 2. A click also reports an event and notifies state 4, but only the first time for
 * each owner.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

public final class SplashAdEventListener implements CSJSplashAd.SplashAdListener {


    public final SplashAdListener2 owner;
    public final String posId;

    public SplashAdEventListener(SplashAdListener2 owner, String posId) {
        this.owner = owner;
        this.posId = posId;
    }

    @Override
    public final void onSplashAdShow(CSJSplashAd ad) {
        owner.manager.reportEvent(owner.activity, owner.type, posId, ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        owner.manager.notifyCallback(owner.adCallback, 1);
    }

    @Override
    public final void onSplashAdClose(CSJSplashAd ad, int closeType) {
        AdManager4.removeFromParent(ad.getSplashView());
        owner.manager.notifyCallback(owner.adCallback, 2);
        if(owner.manager.splashContainer != null){
            AdManager4.removeFromParent(owner.manager.splashContainer);
        }
    }

    @Override
    public final void onSplashAdClick(CSJSplashAd ad) {
        AdManager4.removeFromParent(ad.getSplashView());
        // Each click notifies state 2 before the one-time state 4, so callers see a close on every
        // click.
        owner.manager.notifyCallback(owner.adCallback, 2);
        if(owner.manager.splashContainer != null){
            AdManager4.removeFromParent(owner.manager.splashContainer);
        }

        // 点击只上报一次
        if(!owner.handled) {
            owner.handled = true;
            owner.manager.reportEvent(owner.activity, owner.type, posId, ut.ooOoo(new byte[]{}, new byte[]{}), 4, "");
            owner.manager.notifyCallback(owner.adCallback, 4);
        }
    }
}
