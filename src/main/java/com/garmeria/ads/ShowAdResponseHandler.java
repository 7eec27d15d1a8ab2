/*
 * Turns a config server reply into a splash ad display. The JSON reply gives a status, an enabled
 * flag and a slot string, which a mapping may replace. The string is fed through the manager's
 * shared splashCache, which picks the next slot. An empty reply, a zero status, an empty slot
 * string, no slot from the cache, or any exception ends in result 3 posted to the caller.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class ShowAdResponseHandler implements StringCallback {
    public final AdManager2 manager;
    public final AdCallback callback;
    public final Activity activity;

    public ShowAdResponseHandler(AdManager2 manager, AdCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                manager.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            JSONObject root = new JSONObject("" + response);
            int status = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            // A missing flag keeps the manager's current state; only the value 1 turns it on.
            manager.enabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.enabled ? 1 : 0) == 1;
            String slots = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String mappingKey = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String reservedValue = TextUtils.isEmpty(mappingKey) && !TextUtils.isEmpty("")
                    && "".contains(ut.ooOoo(new byte[]{}, new byte[]{})) ? "" : mappingKey;
            // A non-empty mapping for the GDT app id overrides the slot string from the reply.
            String mapped = AdManager2.lookupMapping(manager, ut.gdtAppId, reservedValue);
            if (!TextUtils.isEmpty(mapped)) {
                slots = mapped;
            }
            if (TextUtils.isEmpty(slots)) {
                slots = "";
            }
            if (status != 0 && !TextUtils.isEmpty(slots)) {
                // Appends the value 10 unless the string already holds the checked marker;
                // SlotResponseHandler treats type 10 entries as splash slots.
                if (!TextUtils.isEmpty(slots)
                        && !slots.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                    slots = slots + ut.ooOoo(new byte[]{}, new byte[]{}) + "10";
                }
                // splashCache skips reparsing when the resolved string equals its last source, so
                // repeated identical replies keep the rotation going and nextAd returns the
                // following slot each time.
                manager.splashCache.loadAds(slots, "");
                SlotKey next = manager.splashCache.nextAd();
                if (status != 0 && next != null) {
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // The chosen slot's id and sequence go to AdDisplayCallback, with the
                    // activity's decor view as the container.
                    AdLoader.getInstance().loadSplashAd(activity, slots,
                            new AdDisplayCallback(manager, activity, next.slotId, callback, next.sequence, decorView));
                    return;
                }
                manager.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }
            manager.mainHandler.post(new CallbackResultRunnable(callback, 3));
        } catch (Throwable e) {
            // A bad JSON reply or any other exception still reaches the caller as result 3.
            ut.postResult(callback, 3, manager.mainHandler);
        }
    }
}
