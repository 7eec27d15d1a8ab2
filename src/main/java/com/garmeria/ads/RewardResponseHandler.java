/*
 * Turns a reward-ad config response into a load. It parses the JSON, reads a result code, a ttl
 * string and a URL, and calls loadAd on the AdRequestManager. An empty response, a zero code, an
 * empty URL or any exception instead posts result 3 to the callback on the main handler.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class RewardResponseHandler implements StringCallback {
    public final AdRequestManager displayer;
    public final AdCallback callback;
    public final Activity activity;

    public RewardResponseHandler(AdRequestManager displayer, AdCallback callback, Activity activity) {
        this.displayer = displayer;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        try {
            if (TextUtils.isEmpty(response)) {
                displayer.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }

            JSONObject json = new JSONObject(response);
            int ret = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            // These two integer fields are read and their values discarded.
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            String ttl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            String url = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

            // Example: a nonzero code with an empty URL still fails here with 3, so the check
            // below is only reached with a non-empty URL.
            if (ret == 0 || TextUtils.isEmpty(url)) {
                displayer.mainHandler.post(new CallbackResultRunnable(callback, 3));
                return;
            }

            if (!TextUtils.isEmpty(url)) {
                displayer.loadAd(activity, callback, url, ttl);
            }
        } catch (Throwable t) {
            displayer.mainHandler.post(new CallbackResultRunnable(callback, 3));
        }
    }
}
