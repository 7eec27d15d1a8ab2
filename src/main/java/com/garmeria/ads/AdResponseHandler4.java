/*
 * Handles the server reply for an ad request. It parses the reply as JSON, stores an option flag
 * on the manager, refills the manager's slot pool and takes the next slot. Type 0 then starts a
 * banner load, and types 2, 3, 4, 5 and 8 start an ad-code fetch. An empty reply, a status of 0,
 * no available slot or any thrown error reports result 3 to the callback.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class AdResponseHandler4 implements StringCallback {

    public final AdManager4 manager;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public AdResponseHandler4(
            AdManager4 adManager,
            AdCallback callback,
            Activity activity,
            ViewGroup viewGroup) {
        this.manager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public final void onResult(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                this.callback.result(3);
                return;
            }
            JSONObject jSONObject = new JSONObject("" + str);
            int status = jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            // Falls back to 0 when the key is absent or not numeric.
            this.manager.optionFlag = jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            String optString = jSONObject.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String mappingKey = jSONObject.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(mappingKey) && !TextUtils.isEmpty("") && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                mappingKey = "";
            }
            // A non-empty value from the manager's mapping replaces the ad string read from the
            // reply.
            String mapped = AdManager4.lookupMappedValue(this.manager, ut.ӿ, mappingKey);
            if (!TextUtils.isEmpty(mapped)) {
                optString = mapped;
            }
            if (TextUtils.isEmpty(optString)) {
                optString = "";
            }
            if (!TextUtils.isEmpty(optString)) {
                this.manager.slotPool.loadAds(optString, "");
            }
            // The slot is taken before the status check, so a reply with status 0 still consumes
            // one slot from the pool.
            SlotKey slot = this.manager.slotPool.nextAd();
            if (status == 0 || slot == null) {
                this.callback.result(3);
                return;
            }
            int i = slot.type;
            // If tryAcquire refuses one of these types, one more slot is taken and used whatever
            // its type; a null second slot ends with result 3.
            if ((i == 2 || i == 3 || i == 8 || i == 5 || i == 4) && !AdConfigUtil.tryAcquire(ut.ooOoo(new byte[]{}, new byte[]{}), 30000L)) {
                slot = this.manager.slotPool.nextAd();
                if (slot == null) {
                    this.callback.result(3);
                    return;
                }
            }
            this.manager.releaseNativeAds();
            int i2 = slot.type;
            if (i2 == 0) {
                AppAdHelper.updateScale(this.activity, slot.retries);
                this.manager.loadBannerAd(this.activity, slot.slotId, optString, this.container, this.callback);
            } else if (i2 == 2 || i2 == 3 || i2 == 8 || i2 == 5 || i2 == 4) {
                AdManager4 adManager = this.manager;
                Activity activity = this.activity;
                // The tag given to AdResultCallback2 joins slotId, a decoded separator and the
                // numeric type, so a type 5 slot ends in 5.
                adManager.fetchAdCode(activity, AdManager4.defaultAdCode, new AdResultCallback2(adManager, this.callback, slot.slotId + ut.ooOoo(new byte[]{}, new byte[]{}) + slot.type, AdManager4.defaultAdCode, activity));
            }
        } catch (Throwable th) {
            this.callback.result(3);
        }
    }
}
