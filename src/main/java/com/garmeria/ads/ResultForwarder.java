package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

/** Hands the server's config answer (or the one kept in memory when there is none) on, then has it kept and saved. */
public final class ResultForwarder implements StringCallback {
    public final AdConfig host;
    public final StringCallback delegate;
    public final String key;
    public final Context context;

    public ResultForwarder(AdConfig host, StringCallback delegate, String key, Context context) {
        this.host = host;
        this.delegate = delegate;
        this.key = key;
        this.context = context;
    }

    @Override
    public final void onResult(String value) {
        String answer = TextUtils.isEmpty(value) ? host.responseStore.get(key) : value;
        if (delegate != null) {
            delegate.onResult(answer);
        }
        if (host.appContext == null) {
            host.appContext = context.getApplicationContext();
        }
        host.executor.execute(new ConfigParseTask(this, answer));
    }
}
