/*
 * Handles the text reply of an ad request. It parses the reply as JSON, feeds a slot id into the
 * manager's slot cache, takes the next cached slot and starts a load through the manager according
 * to the slot's type. Every failure path ends in postErrorCallback with 3 on the given slot
 * callback: an empty reply, a zero code, no slot, an unknown type or any thrown error. Activity,
 * size, ad type and fallback id are fixed at construction and passed through unchanged.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler8 implements StringCallback {
    public final AdConfig manager;
    public final ErrorBackoffCallback adSlot;
    public final String fallbackUrl;
    public final Activity activity;
    public final int adWidth;
    public final int adHeight;
    public final int adType;

    public AdResponseHandler8(AdConfig manager, ErrorBackoffCallback adSlot, String fallbackUrl,
                               Activity activity, int adWidth, int adHeight, int adType) {
        this.manager = manager;
        this.adSlot = adSlot;
        this.fallbackUrl = fallbackUrl;
        this.activity = activity;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.adType = adType;
    }

    @Override
    public final void onResult(String obj) {
        try {
            // A null or empty reply fails at once, without any attempt to parse it.
            if (TextUtils.isEmpty(obj)) {
                manager.postErrorCallback(adSlot, 3);
                return;
            }

            JSONObject root = new JSONObject(obj);
            int code = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String dataId = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String resolvedSlotId = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String resolvedSlotMsg = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

            // The message field wins over the id field when it is non-empty. If both are empty,
            // the fallbackUrl given at construction is used, and if that is empty too the cache is
            // not loaded at all.
            String slotId = !TextUtils.isEmpty(resolvedSlotMsg) ? resolvedSlotMsg : resolvedSlotId;
            if (TextUtils.isEmpty(slotId)) {
                slotId = fallbackUrl;
            }

            if (!TextUtils.isEmpty(slotId)) {
                manager.slotCache.loadAds(slotId, ut.ooOoo(new byte[]{}, new byte[]{}));
            }

            SlotKey slotKey = manager.slotCache.nextAd();
            // A code of 0 counts as failure here. An event is reported only when the code was
            // non-zero but the cache yielded no slot.
            if (code == 0 || slotKey == null) {
                manager.postErrorCallback(adSlot, 3);
                if (code != 0) {
                    manager.reportEvent(activity, "", "", "", ut.ooOoo(new byte[]{}, new byte[]{}), dataId, 3, ut.ooOoo(new byte[]{}, new byte[]{}));
                }
                return;
            }

            String slotIdOuter = manager.slotCache.lastSource;
            int type = slotKey.type;

            // Type 9 goes to loadFullScreenAd and type 91 to loadDialogAd, with the slot's retries
            // value passed on differently in each case; any other type fails with 3.
            if (type == 9) {
                String id3 = slotKey.slotId;
                Activity act2 = activity;
                int h = slotKey.retries;
                // Here retries is used as a cover height. It is rescaled only when it is positive
                // and differs from the last height applied, so repeated replies with the same
                // value skip the work.
                if (h > 0 && ut.appliedCoverHeight != h) {
                    try {
                        int newWidth = Math.max(ut.getScreenHeightDp(act2), ut.getScreenWidthDp(act2));
                        // The scale is the larger screen dimension in dp over 755. On a 360x800 dp
                        // screen, h = 100 gives 100 * 800 / 755 ≈ 105.96, which truncates to 105.
                        float scale = newWidth * 1.0f / 755.0f;
                        int newHeight = (int) (h * scale);
                        ut.coverSize = newHeight;
                        ut.appliedCoverHeight = h;
                    } catch (Throwable unused) {
                        // If reading the screen metrics throws, the raw height is used and
                        // appliedCoverHeight is left unchanged, so the next reply tries the
                        // scaling again.
                        ut.coverSize = h;
                    }
                }
                manager.loadFullScreenAd(activity, id3, slotIdOuter, adSlot, dataId, adWidth, adHeight, adType, ut.ooOoo(new byte[]{}, new byte[]{}));
            } else if (type == 91) {
                manager.loadDialogAd(activity, slotKey.slotId, slotIdOuter, adWidth, adHeight, adType, slotKey.retries, adSlot, dataId, ut.ooOoo(new byte[]{}, new byte[]{}));
            } else {
                manager.postErrorCallback(adSlot, 3);
            }
        } catch (Throwable t) {
            manager.postErrorCallback(adSlot, 3);
            String errorMsg = "";
            // Error detail is attached only when isTimeoutExpired is set. For a JSON parse error
            // the detail is the raw reply; for anything else it is the stack trace.
            if (manager.isTimeoutExpired) {
                String stackTrace = AppEnvUtils.getStackTraceString(t);
                errorMsg = t instanceof JSONException ? obj : stackTrace;
            }
            manager.reportEvent(activity, "", "", "",
                    ut.ooOoo(new byte[]{}, new byte[]{}),
                    "",
                    3,
                    errorMsg);
        }
    }
}
