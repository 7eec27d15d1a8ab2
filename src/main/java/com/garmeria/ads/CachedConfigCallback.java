/*
 * Wraps a StringCallback so an empty result is replaced by the host's fetchCache entry for key
 * before the delegate sees it; the same string is then handed to a JsonConfigApplier on the host's
 * single-thread executor, after the delegate has returned.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

public final class CachedConfigCallback implements StringCallback {
    public final AdManager2 host;
    public final StringCallback delegate;
    public final String key;
    public final Context context;

    public CachedConfigCallback(AdManager2 host, StringCallback delegate, String key, Context context) {
        this.host = host;
        this.delegate = delegate;
        this.key = key;
        this.context = context;
    }

    @Override
    public final void onResult(String s) {
        String r = s;
        if (TextUtils.isEmpty(r)) {
            r = host.fetchCache.get(key);
        }
        delegate.onResult(r);
        host.singleExecutor.execute(new JsonConfigApplier(this, r));
    }
}
