package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class JsonConfigParser implements StringCallback {

    public final AdManager2 config;

    public JsonConfigParser(AdManager2 config) {
        this.config = config;
    }

    @Override
    public final void onResult(String jsonString) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                throw new Exception(ut.ooOoo(new byte[]{}, new byte[]{}));
            }

            JSONObject json = new JSONObject("" + jsonString);
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
            json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            String emptyKey = AdManager2.EMPTY_KEY;

            config.debugMode = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),
                    config.debugMode ? 1 : 0) == 1;
            config.enabled = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),
                    config.enabled ? 1 : 0) == 1;
            int timeout = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0);
            json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 3000);
            config.ready = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),
                    config.ready ? 1 : 0) == 1;

            String cacheUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            config.adType = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), config.adType);
            config.channelConfig = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}), config.channelConfig);
            config.ratioConfig = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}), config.ratioConfig);
            config.timeoutMillis = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), config.timeoutMillis);
            config.lastRatio = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), config.lastRatio);
            config.lastLimit = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), config.lastLimit);

            if (timeout > 0) {
                config.loadTimeout.intervalMillis = timeout;
                config.clickTimeout.intervalMillis = timeout;
            }

            config.adStats.parseConfig(cacheUrl);

        } catch (Throwable th) {
            // swallow
        }
    }
}
