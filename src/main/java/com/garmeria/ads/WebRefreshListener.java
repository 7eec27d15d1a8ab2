/*
 * On a swipe-to-refresh, clears the refresh indicator and reloads the activity's web view.
 */
package com.garmeria.ads;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.activity.WebViewActivity;

public final class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewActivity activity;

    public WebRefreshListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        WebViewActivity webViewActivity = this.activity;
        // The indicator is turned off before the reload starts, so it does not stay up while the
        // page loads.
        webViewActivity.swipeRefreshLayout.setRefreshing(false);
        webViewActivity.webView.reload();
    }
}
