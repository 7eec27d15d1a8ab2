/*
 * Reports ad clicks and ad shows for one slot. Each event goes to the shared AdSettings instance
 * with the stored activity, slot, ad type and source tag. A CallbackResultRunnable with the same
 * event code is then posted to the host's handler, so the callback runs later on that handler's
 * thread. Clicks use code 4 and shows use code 3, and a click also calls the host's handleAdClick
 * at once.
 */
package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

public final class AdEventReporter implements AdClickListener3, AdEventListener {
   public final AdRequestManager host;
   public final Activity activity;
   public final String slotId;
   public final String adType;
   public final String sourceTag;
   public final AdCallback callback;

   public AdEventReporter(AdRequestManager host, Activity activity, String slotId, String adType, String sourceTag, AdCallback callback) {
      this.host = host;
      this.activity = activity;
      this.slotId = slotId;
      this.adType = adType;
      this.sourceTag = sourceTag;
      this.callback = callback;
   }

    @Override
   public final void onAdClick() {
      AdSettings.defaultInstance.reportEvent(this.activity, "", this.slotId, this.adType, ut.ooOoo(new byte[]{}, new byte[]{}), this.sourceTag, 4, "");
      this.host.handler.post(new CallbackResultRunnable(this.callback, 4));
      this.host.handleAdClick();
   }

   public final void reportAdShow() {
      AdSettings.defaultInstance.reportEvent(this.activity, "", this.slotId, this.adType, ut.ooOoo(new byte[]{}, new byte[]{}), this.sourceTag, 3, "");
      this.host.handler.post(new CallbackResultRunnable(this.callback, 3));
   }
}
