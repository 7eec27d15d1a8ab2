package com.garmeria.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The WebViewClient of ut's ad web view; it keeps the view and the ad's click listener. */
public final class AdWebViewClient extends WebViewClient {
    public final WebView webView;
    public final AdClickListener3 callback;

    public AdWebViewClient(WebView webView, AdClickListener3 callback) {
        this.webView = webView;
        this.callback = callback;
    }
}
