/*
 * Handles full-screen video callbacks for one ad. Each event is reported through the owner's
 * controller, and a result code goes to the owner's callback: 1 on show, 2 on close, 4 on the
 * first bar click and 5 on video completion. State lives in the owner, so flags such as
 * barClicked, delayedInitDone and reported persist across calls and let their work run once per
 * owner.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public final class FullScreenVideoListener2 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
   public final FullScreenVideoListener3 owner;

   public FullScreenVideoListener2(FullScreenVideoListener3 owner) {
      this.owner = owner;
   }

   @Override
   public final void onAdClose() {
      AdCallback callback;
      // The result is skipped when no callback is set, but fullScreenAdSecond is cleared either
      // way.
      if ((callback = this.owner.callback) != null) {
         callback.result(2);
      }

      this.owner.controller.fullScreenAdSecond = null;
   }

   @Override
   public final void onAdShow() {
      FullScreenVideoListener3 current = this.owner;
      current.controller.reportEvent(current.activity, current.codeId, current.adId, ut.ooOoo(new byte[]{}, new byte[]{}), 1, this.owner.extraShow);
      this.owner.callback.result(1);
      current = this.owner;
      // After each show, both the ad id and the extraShow value are recorded with the throttle.
      current.controller.throttle.record(current.adId);
      current = this.owner;
      current.controller.throttle.record(current.extraShow);
   }

   @Override
   public final void onAdVideoBarClick() {
      FullScreenVideoListener3 current = this.owner;
      // Only the first bar click per owner is reported. Later clicks have no effect.
      if (!current.barClicked) {
         current.barClicked = true;
         current.controller.reportEvent(current.activity, current.codeId, current.adId, ut.ooOoo(new byte[]{}, new byte[]{}), 4, this.owner.extraClick);
         this.owner.callback.result(4);
         boolean enabled = AdFlags.initialized;
         String tag = AdConfig.TAG;
         AdConfig config = AdSettings.defaultInstance;
         if (config.isAdEnabled()) {
            current = this.owner;
            if (!current.delayedInitDone) {
               current.delayedInitDone = true;
               Activity activity = current.activity;
               int delay = config.initDelay;
               // The delayed init is posted only when initDelay exceeds 2000: 3000 posts it, while
               // 1500 or 2000 do not. delayedInitDone is already set either way, so it is not
               // retried.
               if (delay > 2000) {
                  config.postDelayedInit(activity, delay);
               }
            }

            current = this.owner;
            // The show result is reported at most once, and only when extraShow holds text.
            if (!current.reported && !TextUtils.isEmpty(current.extraShow)) {
               current = this.owner;
               current.reported = true;
               Activity activity = current.activity;
               String codeId = current.codeId;
               String label = ut.ooOoo(new byte[]{}, new byte[]{});
               current = this.owner;
               config.reportShowResult(activity, codeId, label, current.extraShow, current.adId, ut.ooOoo(new byte[]{}, new byte[]{}));
            }
         }
      }
   }

   @Override
   public final void onSkippedVideo() {
   }

   @Override
   public final void onVideoComplete() {
      FullScreenVideoListener3 current = this.owner;
      current.controller.reportEvent(current.activity, current.codeId, current.adId, ut.ooOoo(new byte[]{}, new byte[]{}), 5, "");
      this.owner.callback.result(5);
   }
}
