/*
 * Handles a string response for an ad request. An empty, unparseable or rejected response posts
 * result 3 to the callback on the loader's main handler. A response with a nonzero flag and a
 * non-empty target calls showBanner with the activity, target, extra string, container and
 * callback.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class RewardLoadResponseHandler implements StringCallback {
    /**
     * Supplies both the main handler for failure results and showBanner for successful responses.
     */
    public final AdRequestManager loader;
    public final AdCallback callback;
    public final Activity activity;
    public final ViewGroup container;

    public RewardLoadResponseHandler(AdRequestManager loader, AdCallback callback,
                                     Activity activity, ViewGroup container) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onResult(String response) {
        // Exceptions from JSON parsing or from showBanner are caught here, so such a failure still
        // reaches the callback as 3.
        try {
            if (TextUtils.isEmpty(response)) {
                // An empty response is not parsed; it fails straight away with 3.
                this.loader.mainHandler.post(new CallbackResultRunnable(this.callback, 3));
            } else {
                JSONObject json = new JSONObject(response);
                int flag = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                String extra = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
                String target = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
                // Both values must pass: flag 1 with an empty target still fails, and flag 0 fails
                // whatever the target is.
                if (flag == 0 || TextUtils.isEmpty(target)) {
                    this.loader.mainHandler.post(new CallbackResultRunnable(this.callback, 3));
                } else if (!TextUtils.isEmpty(target)) {
                    this.loader.showBanner(activity, target, extra, container, this.callback);
                }
            }
        } catch (Throwable ignored) {
            this.loader.mainHandler.post(new CallbackResultRunnable(this.callback, 3));
        }
    }
}
