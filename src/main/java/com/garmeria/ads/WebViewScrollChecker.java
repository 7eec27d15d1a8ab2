/*
 * Tells a SwipeRefreshLayout that its child can still scroll up whenever the activity's web view
 * has a positive vertical scroll offset, so pull-to-refresh starts only with the page at its top.
 */
package com.garmeria.ads;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mi.mobilead.activity.WebViewActivity;

public final class WebViewScrollChecker implements SwipeRefreshLayout.OnChildScrollUpCallback {
    public final WebViewActivity activity;

    public WebViewScrollChecker(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return activity.webView.getScrollY() > 0;
    }
}
