/*
 * Mirrors a WebView's loading progress onto the WebViewActivity's progress bar, showing the bar
 * while a page loads and hiding it when loading finishes.
 */
package com.garmeria.ads;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mi.mobilead.activity.WebViewActivity;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public ProgressWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is GONE. Any lower value, such as 40, makes it visible again, so a new
        // page load brings it back.
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
