/*
 * Parses a JSON ad-config response and starts the matching ad load. It reads a result code, a
 * message and two URL fields, then may pass the URL to the request counter. Next it takes the next
 * SlotKey from the counter and either loads a splash view for type 10 or starts a feed ad load
 * through AdManager5. Every failure after parsing begins reports code 3 through
 * AdConfig.reportError.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler3 implements StringCallback {
    public final AdConfig manager;
    public final AdCallback callback;
    public final Activity activity;

    public AdResponseHandler3(AdConfig manager, AdCallback callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        String adSource = "";

        try {
            // A null or empty response ends with callback result 3 directly, without reportError
            // or an event.
            if (TextUtils.isEmpty(response)) {
                callback.result(3);
                return;
            }

            JSONObject json = new JSONObject(response);
            int ret = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String msg = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String url = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String url2 = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

            // The second URL field wins whenever it is non-empty; a missing value ends up as an
            // empty string.
            if (!TextUtils.isEmpty(url2)) {
                url = url2;
            }

            if (TextUtils.isEmpty(url)) {
                url = "";
            }

            // The suffix is appended only when the URL lacks the string tested here, so it is
            // never added twice.
            if (!TextUtils.isEmpty(url) && !url.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                url = url.concat(ut.ooOoo(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(url)) {
                if (url.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                    manager.requestCounter.loadAds(url, ut.ooOoo(new byte[]{}, new byte[]{}));
                }
            }

            SlotKey currentSlot = manager.requestCounter.nextAd();
            // A zero result code or no remaining slot both fail with code 3. An event is sent only
            // when the code was nonzero, that is, when no slot was left.
            if (ret == 0 || currentSlot == null) {
                manager.reportError(callback, 3);
                if (ret != 0) {
                    manager.reportEvent(activity, adSource, adSource, adSource,
                            ut.ooOoo(new byte[]{}, new byte[]{}), msg, 3,
                            ut.ooOoo(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (currentSlot.type == 10) {
                manager.loadSplashView(currentSlot.sequence, activity, callback, currentSlot.slotId, msg);
                return;
            }

            String slotId = currentSlot.slotId;
            int seq = currentSlot.sequence;

            String extra = ut.ooOoo(new byte[]{}, new byte[]{});

            try {
                // prepareLoad runs before the listener is built; the listener receives the slot
                // id, message and sequence, and its positionId is set to the slot id.
                manager.prepareLoad();
                FeedAdLoadListener2 feedListener = new FeedAdLoadListener2(manager, slotId, callback, activity, msg, seq);
                feedListener.positionId = slotId;
                AdManager5.getInstance().loadFeedAd(activity, url, 10, feedListener, -1L, extra);
            } catch (Exception e) {
                // A failure starting the feed load is reported with the slot id and
                // AdConfig.FEED_LOAD_ERROR, unlike the generic catch below.
                manager.reportError(callback, 3);
                manager.reportEvent(activity, slotId, adSource, adSource, AdConfig.FEED_LOAD_ERROR, msg, 3, adSource);
            }
        } catch (Throwable t) {
            manager.reportError(callback, 3);
            // Stack trace text is kept only when reportDetails is set. For a JSONException, the
            // raw response is sent instead of the trace.
            adSource = manager.reportDetails ? AppEnvUtils.getStackTraceString(t) : "";
            manager.reportEvent(activity, "", "", "", ut.ooOoo(new byte[]{}, new byte[]{}),
                    "", 3, manager.reportDetails && t instanceof JSONException ? response : adSource);
        }
    }
}
