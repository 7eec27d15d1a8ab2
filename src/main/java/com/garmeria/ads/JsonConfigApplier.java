/*
 * Parses a JSON config string into the owner's host caches: when the flag check passes, an
 * optional positive TTL is applied, two keys are stripped and the rest goes to memoryCache;
 * otherwise the raw string goes to fetchCache. Every non-empty input is also passed unstripped to
 * AdManager2.cacheConfig, and any parse or cache error is swallowed.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONObject;

public final class JsonConfigApplier implements Runnable {

    public final  String json;
    public final CachedConfigCallback owner;


    public JsonConfigApplier(CachedConfigCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run(){
        try {
            if(!TextUtils.isEmpty(json)) {
                JSONObject cfg = new JSONObject(json);

                boolean parsed = cfg.optInt(ut.ooOoo(new byte[]{},
                        new byte[]{}), 0) == 1;

                // A present second flag key overrides the first; when it is absent, the first
                // key's result is kept.
                parsed = cfg.optInt(ut.ooOoo(new byte[]{},
                        new byte[]{}), parsed ? 1 : 0) == 1;

                if(parsed){
                    long ttl = cfg.optLong(ut.ooOoo(new byte[]{},
                            new byte[]{}), 0);
                    if(ttl > 0){
                        owner.host.memoryCache.ttlMillis = ttl;
                    }

                    cfg.remove(ut.ooOoo(new byte[]{},
                            new byte[]{}));

                    cfg.remove(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    owner.host.memoryCache.put(owner.key, cfg.toString());
                } else{
                    owner.host.fetchCache.put(owner.key, json);
                }
                AdManager2.cacheConfig(owner.host, owner.context, owner.key, json);
            }

        } catch (Throwable e) {
            // 忽略异常
        }

    }
}
