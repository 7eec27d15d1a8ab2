/*
 * Applies a remote configuration JSON string to the AdManager4 it was built with, overwriting its
 * switches, timing values and string settings. Most switches are stored as 0/1 ints and default to
 * the manager's current value, so a missing key leaves that setting unchanged. The nested config
 * string is handed to the manager's config saver last. An empty body or any thrown error is
 * swallowed silently.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class ConfigJsonCallback implements StringCallback {
    public final AdManager4 manager;

    public ConfigJsonCallback(AdManager4 manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(String rawBody) {
        try {
            if (TextUtils.isEmpty(rawBody)) {
                // Thrown only to reach the silent catch below, so an empty body changes nothing on
                // the manager.
                throw new Exception(ut.ooOoo(new byte[]{}, new byte[]{}));
            } else {
                JSONObject root = new JSONObject(rawBody + "");

                root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
                root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));

                // A switch is on only when the value is exactly 1; a 2 or -1 turns it off.
                manager.debugMode = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.debugMode ? 1 : 0) == 1;
                manager.interstitialEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.interstitialEnabled ? 1 : 0) == 1;
                // Unlike its neighbours, this switch turns on when the key is missing, rather than
                // keeping the current value.
                manager.fullScreenEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 1) == 1;
                manager.bannerEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.bannerEnabled ? 1 : 0) == 1;
                manager.nativeEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.nativeEnabled ? 1 : 0) == 1;
                manager.videoEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.videoEnabled ? 1 : 0) == 1;

                int newThrottleLimit = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
                root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 3000);
                String toBeUsed = AdManager4.defaultTag;
                // Defaults to 0, not to the current value, when the key is absent.
                manager.sdkTimeout = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
                manager.feedEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.feedEnabled ? 1 : 0) == 1;

                String config = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
                manager.rewardEnabled = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.rewardEnabled ? 1 : 0) == 1;

                manager.maxFailCount = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.maxFailCount);
                manager.probabilityConfig = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}), manager.probabilityConfig);

                manager.splashDelay = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.splashDelay);
                manager.fullScreenDelay = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.fullScreenDelay);

                manager.splashTimeout = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.splashTimeout);

                manager.bannerConfig = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}), manager.bannerConfig);
                manager.adCodeSuffix = root.optString(ut.ooOoo(new byte[]{}, new byte[]{}), manager.adCodeSuffix);

                // Checked with has() so the three dependent flags below are overwritten only when
                // the key is present.
                if (root.has(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                    manager.destroyed = root.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), manager.destroyed ? 1 : 0) == 1;

                    // One switch drives the feed, template and splash flags together
                    boolean flag = manager.destroyed;
                    manager.feedAdEnabled = flag;
                    manager.templateEnabled = flag;
                    manager.splashEnabled = flag;
                }
                // Only a positive value replaces the interval, so 0, a negative number or a
                // missing key keeps the current throttle.
                if (newThrottleLimit > 0) {
                    manager.throttle.intervalMillis = newThrottleLimit;
                }
                // Runs after all fields are set; if it throws, the fields already assigned above
                // stay assigned.
                manager.configSaver.parseConfig(config);
                return;
            }
        } catch (Throwable ignored) {

        }
    }
}
