/*
 * Handles the raw string reply to an ad request. It parses a JSON body, picks an ad code and one
 * of the owner's three caches by ad type, takes the next slot from that cache, and asks the owner
 * to load the matching ad format. Every failure path reports result 3 to the caller's AdCallback:
 * an empty body, a thrown error, a zero status, an empty cache or an unknown slot type. The
 * owner's mapping lookup and caches are shared state read here.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class AdResultCallback2 implements StringCallback {
    public final AdManager4 owner;
    public final AdCallback callback;
    public final String placementId;
    public final String adType;
    public final Activity activity;

    public AdResultCallback2(AdManager4 owner, AdCallback adCallback, String adCodeId, String positionKey, Activity activity) {
        this.owner = owner;
        this.callback = adCallback;
        this.placementId = adCodeId;
        this.adType = positionKey;
        this.activity = activity;
    }

    @Override
    public final void onResult(String rawBody) {
        try {
            if (TextUtils.isEmpty(rawBody)) {
                this.callback.result(3);
                return;
            }
            JSONObject root = new JSONObject("" + rawBody);
            int status = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String adCode = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String rawAlias = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

            // When the reply has no alias, the requested placement id is used as the alias, but
            // only if that id contains a given substring.
            if (TextUtils.isEmpty(rawAlias) && !TextUtils.isEmpty(placementId) && this.placementId.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                rawAlias = this.placementId;
            }

            // A non-empty mapped value overrides the ad code from the body; if both are empty, the
            // requested placement id is the fallback.
            String subPlacement = AdManager4.lookupMappedValue(owner, ut.ӿ, rawAlias);

            if (!TextUtils.isEmpty(subPlacement)) {
                adCode = subPlacement;
            }
            if (TextUtils.isEmpty(adCode)) {
                adCode = this.placementId;
            }
            // The owner's default cache is used unless the ad type matches one of two keys, which
            // select the tip or float cache instead.
            AdCache selectedCache = this.owner.cache;
            if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(adType)) {
                selectedCache = this.owner.tipCache;
            } else if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(adType)) {
                selectedCache = this.owner.floatCache;
            }
            selectedCache.loadAds(adCode, "");

            // For one ad type, slot types 5 and 4 (interstitial and reward video in the dispatch
            // below) are removed before the next slot is taken.
            if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(adType)) {
                selectedCache.removeTypes(5);
                selectedCache.removeTypes(4);
            }
            SlotKey slot = selectedCache.nextAd();

            // A zero status and an empty cache both end in result 3.
            if (status != 0 && slot != null) {
                // Only the reward-video branch uses this forwarder; the other formats report to
                // the original callback.
                AdCallbackForwarder adVideoCallbackWrapper = new AdCallbackForwarder(this);
                String source = selectedCache.lastSource;

                int displayType = slot.type;

                // Types 3 and 8 take the same path, loading a native express ad with the slot's
                // version and sequence.
                if (displayType == 3) {
                    this.owner.loadNativeExpressAd2(this.activity, slot.slotId, source, slot.version, this.callback, slot.sequence);
                } else if (displayType == 8) {
                    this.owner.loadNativeExpressAd2(this.activity, slot.slotId, source, slot.version, this.callback, slot.sequence);
                } else if (displayType == 2) {
                    this.owner.loadFullScreenVideoAd2(this.activity, this.callback, slot.slotId, source);
                } else if (displayType == 4) {
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    this.owner.loadRewardVideoAd2(this.activity, adVideoCallbackWrapper, slot.slotId, source);
                } else if (displayType == 5) {
                    this.owner.loadInterstitialAd(this.activity, this.callback, slot.slotId, source);
                } else {
                    this.callback.result(3);
                }
            } else {
                this.callback.result(3);
            }
        } catch (Throwable err) {
            this.callback.result(3);
        }
    }
}
