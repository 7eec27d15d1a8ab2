/*
 * Requests data for a URL and key through HttpHelper.requestConfig on whichever thread runs this
 * task, then hands the outcome to HttpHelper's main handler. A normal return posts an
 * AdResultDispatcher holding this task and the response, while any Throwable posts an
 * EmptyResponseTask instead, so the main handler gets a follow-up whether or not the request
 * fails.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;

public final class UrlLoadTask implements Runnable {
    public final String key;
    public final Context context;
    public final String url;
    public final LoadCallback callback;

    public UrlLoadTask(final Activity activity, final String url, final String key, final LoadCallback callback) {
        // The activity is kept only as a plain Context.
        this.context = activity;
        this.url = url;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final String response = HttpHelper.requestConfig(context, url, key);
            HttpHelper.mainHandler.post(new AdResultDispatcher(this, response));

        } catch (final Throwable e) {
            HttpHelper.mainHandler.post(new EmptyResponseTask(this));
        }
    }
}
