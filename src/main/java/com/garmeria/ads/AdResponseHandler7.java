/*
 * Parses a JSON response string and uses it to pick and load one ad for the given activity,
 * reporting the outcome through an AdCallback. A result code, an ad key and a slot id are read
 * from the response. A value that AdManager4 maps to the slot id can replace the key, and the key
 * then fills manager.responseCache before nextAd picks the slot to serve. The slot's type chooses
 * the AdManager4 load method and whether the caller's callback is passed directly or wrapped in
 * ResultRelay or CallbackForwarder. Every path that loads nothing ends in callback.result(3), as
 * does any thrown exception.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class AdResponseHandler7 implements StringCallback {
    public final AdCallback callback;
    public final Activity activity;
    public final AdManager4 manager;

    public AdResponseHandler7(Activity activity, AdCallback adCallback, AdManager4 adManager) {
        this.manager = adManager;
        this.callback = adCallback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        try {
            // A null or empty response is reported as result 3 before any parsing.
            if (TextUtils.isEmpty(response)) {
                callback.result(3);
                return;
            }
            JSONObject jSONObject = new JSONObject("" + response);
            // optInt gives 0 when the field is missing, and only a non-zero code leads to a load,
            // so an absent code means no ad.
            int resultCode = jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            jSONObject.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String adKey = jSONObject.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String slotId = jSONObject.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(slotId) && !TextUtils.isEmpty("") && "".contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                slotId = "";
            }
            // A non-empty value mapped to this slot id takes priority over the ad key from the
            // response.
            String mapped = AdManager4.lookupMappedValue(manager, ut.ӿ, slotId);
            if (!TextUtils.isEmpty(mapped)) {
                adKey = mapped;
            }
            if (TextUtils.isEmpty(adKey)) {
                adKey = "";
            }
            // The cache is loaded only when a key exists. nextAd is called either way, and a null
            // slot ends in result 3.
            if (!TextUtils.isEmpty(adKey)) {
                manager.responseCache.loadAds(adKey, "");
            }
            SlotKey currentSlot = manager.responseCache.nextAd();
            if (resultCode != 0 && currentSlot != null) {
                ResultRelay resultRelay = new ResultRelay(this);
                CallbackForwarder callbackForwarder = new CallbackForwarder(this);
                // Ads the manager already holds are destroyed before the new load starts.
                manager.destroyAds();
                int type = currentSlot.type;
                // Types 3 and 8 both load a native express ad. Type 3 sends its result through
                // ResultRelay, while type 8 hands the caller's callback straight to the manager.
                if (type == 3) {
                    manager.loadNativeExpressAd2(
                            activity,
                            currentSlot.slotId,
                            adKey,
                            currentSlot.version,
                            resultRelay,
                            currentSlot.sequence);
                    return;
                } else if (type == 8) {
                    manager.loadNativeExpressAd2(
                            activity,
                            currentSlot.slotId,
                            adKey,
                            currentSlot.version,
                            callback,
                            currentSlot.sequence);
                    return;
                } else if (type == 2) {
                    // Type 2 loads a full-screen video, with its result going through ResultRelay.
                    manager.loadFullScreenVideoAd2(
                            activity,
                            resultRelay,
                            currentSlot.slotId,
                            adKey);
                    return;
                } else if (type == 4) {
                    AdManager4 adManager = manager;
                    Activity activity = this.activity;
                    String str = currentSlot.slotId;
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    // Type 4 loads a reward video through CallbackForwarder. Type 5 below loads an
                    // interstitial with the original callback.
                    adManager.loadRewardVideoAd2(activity, callbackForwarder, str, adKey);
                    return;
                } else if (type == 5) {
                    AdManager4 adManager = manager;
                    Activity activity = this.activity;
                    String str = currentSlot.slotId;
                    adManager.loadInterstitialAd(activity, callback, str, adKey);
                    return;
                }
                // Any other slot type loads nothing and reports 3.
                callback.result(3);
            } else {
                // Reached when the result code is 0 or nextAd returned no slot.
                callback.result(3);
            }
        } catch (Throwable e) {
            // Any exception, including a JSON parse failure, becomes result 3 instead of
            // propagating.
            callback.result(3);
        }
    }
}
