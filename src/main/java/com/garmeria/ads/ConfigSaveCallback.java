package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

/** Saves a slot's config answer in PersistentCache, then hands it on. */
public final class ConfigSaveCallback implements StringCallback {
    public final Context context;
    public final String key;
    public final StringCallback delegate;

    public ConfigSaveCallback(Context context, String key, StringCallback delegate) {
        this.context = context;
        this.key = key;
        this.delegate = delegate;
    }

    @Override
    public final void onResult(String value) {
        if (!TextUtils.isEmpty(value)) {
            PersistentCache.put(context, key, value);
        }
        delegate.onResult(value);
    }
}
