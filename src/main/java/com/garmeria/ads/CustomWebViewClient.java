/*
 * WebViewClient that holds the WebViewActivity passed in; it overrides no WebViewClient method, so
 * default handling applies.
 */
package com.garmeria.ads;

import android.webkit.WebViewClient;

import com.mi.mobilead.activity.WebViewActivity;

public final class CustomWebViewClient extends WebViewClient {
    public final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }
}
