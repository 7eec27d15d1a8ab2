package com.garmeria.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmero.adview.AdBannerView;

// Keeps the banner's landing page inside its own WebView.
public final class LandingPageWebClient extends WebViewClient {
    public final AdBannerView view;
    public final WebView webView;

    public LandingPageWebClient(AdBannerView view, WebView webView) {
        this.view = view;
        this.webView = webView;
    }
}
