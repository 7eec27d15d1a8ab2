/*
 * Parses a JSON config string and stores it under target.key in one of two stores on the
 * forwarder's AdConfig, then applies it. When the second flag is 1, a positive timeout becomes
 * configStore.ttlMillis, two keys are removed and the remaining JSON is saved to configStore.
 * Otherwise the raw string goes to responseStore. Empty input does nothing, and any parse error
 * drops the whole task silently.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class ConfigParseTask implements Runnable {

    public final ResultForwarder target;
    public final String json;
    
    public ConfigParseTask(ResultForwarder target, String json) {
        this.target = target;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject j = new JSONObject(json);
                boolean oj = 1 == j.optInt(ut.ooOoo(new byte[]{},new byte[]{}), 0);
                // The first flag only sets the default for the second, so an absent second key
                // falls back to whether the first was 1.
                boolean i = 1 == j.optInt(ut.ooOoo(new byte[]{},new byte[]{}), oj ? 1 : 0);
                if (i) {
                    long timeout = j.optLong(ut.ooOoo(new byte[]{},new byte[]{}), 0L);
                    // A zero or negative timeout leaves the existing ttlMillis in place.
                    if (timeout > 0) {
                        target.host.configStore.ttlMillis = timeout;
                    }
                    j.remove(ut.ooOoo(new byte[]{},new byte[]{}));
                    j.remove(ut.ooOoo(new byte[]{},new byte[]{}));
                    target.host.configStore.put(target.key, j.toString());
                } else {
                    target.host.responseStore.put(target.key, json);
                }

                AdConfig s = target.host;
                // The context is filled in from ut.getAppContext only when none is held yet.
                if (s.appContext == null) {
                    s.appContext = ut.getAppContext();
                }

                // This receives the original json rather than j, so the two removed keys are still
                // present here.
                AdConfig.applyConfig(s, s.appContext, target.key, json);
            }
        } catch (Throwable t) {

        }
    }
    
   
}
