/*
 * Shows a URL from the launching intent in a full-screen WebView with a close button, a progress
 * bar and pull-to-refresh. onCreate closes at once when the URL extra is empty. Otherwise it sets
 * keep-screen-on, full-screen and cutout flags, wires listeners that each receive this activity,
 * configures the WebView settings and loads the URL. Back presses walk the WebView history before
 * leaving, and onDestroy tears the WebView down.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.adsdk.utils.ut;
import com.mi.mobilead.R;
import com.garmeria.ads.WebRefreshListener;
import com.garmeria.ads.ProgressWebChromeClient;
import com.garmeria.ads.FinishActivityOnClickListener;
import com.garmeria.ads.WebViewScrollChecker;
import com.garmeria.ads.CustomWebViewClient;

public class WebViewActivity extends Activity {
	/**
	 * These public fields are filled in onCreate and stay null when the URL extra is empty.
	 */
	public SwipeRefreshLayout swipeRefreshLayout;

	public WebView webView;

	public ProgressBar progressBar;

	public String url;

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public final void onBackPressed() {
		// webView is null when onCreate returned early on an empty URL, so the check falls through
		// to the default back handling.
		if ((webView != null) && (webView.canGoBack())) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		int sdkInt = Build.VERSION.SDK_INT;
		// Remote WebView debugging follows the app's debuggable flag, so only debuggable builds
		// allow it.
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		url = getIntent().getStringExtra(ut.ooOoo(new byte[]{}, new byte[]{}));
		if (TextUtils.isEmpty(url)) {
			// This repeats the finish override's steps and returns before any view is looked up.
			super.finish();
			overridePendingTransition(0, 0);
			return;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// The short-edges cutout mode exists only from Android P onward, so older versions keep
		// the default.
		if (sdkInt >= Build.VERSION_CODES.P) {
			layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		getWindow().setAttributes(layoutParams);

		// The current system UI flags are read and OR-ed so that the hide-navigation and
		// full-screen bits are added without clearing the others.
		int res = getWindow().getDecorView().getSystemUiVisibility();
		res |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		res |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		res |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		getWindow().getDecorView().setSystemUiVisibility(res);
		findViewById(R.id.btn_close).setOnClickListener(new FinishActivityOnClickListener(this));
		progressBar = findViewById(R.id.progressBar);
		webView = findViewById(R.id.game_webview);
		webView.setBackgroundColor(Color.TRANSPARENT);
		swipeRefreshLayout = findViewById(R.id.swipe_fresh);
		swipeRefreshLayout.setOnRefreshListener(new WebRefreshListener(this));
		// SwipeRefreshLayout asks this callback whether the child can still scroll up, and it
		// starts a refresh only when the answer is false.
		swipeRefreshLayout.setOnChildScrollUpCallback(new WebViewScrollChecker(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Mixed content is blocked, so an HTTPS page cannot load HTTP subresources.
		webSettings.setMixedContentMode(
				WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		webSettings.setCacheMode(
				WebSettings.LOAD_DEFAULT);
		webSettings.setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		webSettings.setAllowContentAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		// File access is on, but pages loaded from file URLs may not read other files or content
		// from other origins.
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(
				WebSettings.PluginState.ON);
		webSettings.setDatabaseEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadWithOverviewMode(false);
		// The database path is the app cache directory joined with the ut.ooOoo string.
		webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath() + ut.ooOoo(new byte[]{}, new byte[]{}));
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setWebViewClient(new CustomWebViewClient(this));
		// Both clients are set before loadUrl, so the first page load already reports progress and
		// page events to them.
		webView.loadUrl(url);
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Immersive sticky full-screen mode
			getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	}

	@Override
	public final void onDestroy() {
		try {
			// webView is null if onCreate returned early; any Exception during teardown is ignored
			// so that super.onDestroy still runs.
			if (webView != null) {
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception local) {
		}
		super.onDestroy();
	}
}
