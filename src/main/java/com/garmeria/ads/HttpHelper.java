package com.garmeria.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Requests to the config server; the way a request is made is the instance's (AdFlags.initSdk sets it). */
public abstract class HttpHelper {
    public static HttpHelper instance;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Posts params to url (the config host when url is empty) and returns the answer; throws on failure. */
    public abstract String request(Context context, String url, String params) throws Exception;

    public static String requestConfig(Context context, String url, String params) throws Exception {
        if (instance == null) {
            throw new IllegalStateException("HttpHelper not set");
        }
        return instance.request(context, url, params);
    }

    /** Runs requestConfig off the main thread and hands its answer ("" on failure) to callback on the main thread. */
    public static void requestConfigAsync(final Context context, final String params, final String url,
                                          final StringCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = requestConfig(context, url, params);
                } catch (Throwable e) {
                    answer = "";
                }
                mainHandler.post(new StringCallbackRunnable(callback, answer));
            }
        });
    }
}
