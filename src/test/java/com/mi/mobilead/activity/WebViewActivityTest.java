/*
 * Opens WebViewActivity the way the app does, through BaseWebLayout.openWebPage on a host
 * activity, then launches the captured intent. The tests then check page loading, swipe refresh,
 * the close button and back handling. open asserts that the intent targets WebViewActivity before
 * building it, so a wrong target fails there and not later.
 */
package com.mi.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmero.adview.BaseWebLayout;
import com.mi.mobilead.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "https://example.com/landing";

    private WebViewActivity open(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebLayout.openWebPage(host, url);
        // Under Robolectric a started activity is only recorded, so the intent is taken from the
        // host's shadow and launched by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void openWebPageLoadsUrlRefreshesOnSwipeAndClosesOnButton() throws Exception {
        WebViewActivity activity = open(URL);
        WebView webView = activity.findViewById(R.id.game_webview);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // A completed pull calls the layout's refresh listener (at the end of a view animation Robolectric doesn't draw).
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_fresh);
        swipe.setRefreshing(true);
        // mListener is a private field, read by reflection so onRefresh can be called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // onRefresh reloads the page once and stops the spinner that setRefreshing(true) started.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(swipe.isRefreshing());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeRefreshesOnlyWhenPageIsAtTop() {
        WebViewActivity activity = open(URL);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_fresh);
        // Scrolled 40 px down, the page can still scroll up, so a pull must scroll it and not
        // refresh; back at 0 it cannot.
        activity.webView.scrollTo(0, 40);
        assertTrue(swipe.canChildScrollUp());
        activity.webView.scrollTo(0, 0);
        assertFalse(swipe.canChildScrollUp());
    }

    @Test
    public void backGoesBackInPageHistoryAndNoUrlFinishesAtOnce() {
        WebViewActivity activity = open(URL);
        // With page history available, back goes back in the WebView instead of finishing the
        // activity.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // An empty URL makes the activity finish during setup.
        assertTrue(open("").isFinishing());
    }
}
