package com.supersonic.wisdom.library.data.framework.network.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpClient {

    public final int connectTimeout;
    public final int readTimeout;
    public final NetworkChecker networkChecker;

    public HttpClient(Context context, int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.networkChecker = new NetworkChecker(context);
    }

    public static class NetworkChecker {

        public final Context context;

        public NetworkChecker(Context context) {
            this.context = context;
        }

        public boolean isNetworkAvailable() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
