/*
 * Hosts a wide splash ad from the Xiaomi mediation SDK, with the back key ignored. When a
 * non-empty code id is set, it inflates a layout with a container and builds an MMAdConfig with a
 * 1920 by 1080 image, the screen size in dp and a timeout from the intent. It then loads the ad
 * through MMAdSplash, with a SplashAdListener wrapped in SplashListenerWrapper. A
 * SplashHorLoadTask posted for 15 seconds serves as a fallback close, and finishSplash removes it
 * when the screen ends.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.utils.ut;
import com.mi.mobilead.R;
import com.garmeria.ads.SplashHorLoadTask;
import com.garmeria.ads.SplashAdListener;
import com.garmeria.ads.SplashListenerWrapper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashHorActivity extends Activity {
	public static final int DEFAULT_FLAG;

	public boolean resumed = false;
	public MMAdSplash splashAd;

	/**
	 * Starts at 3000 ms and is replaced in onCreate by the intent extra, which also defaults to
	 * 3000; it reaches the SDK as splashAdTimeOut.
	 */
	public int splashTimeout = 3000;
	public final Handler handler = new Handler(Looper.getMainLooper());

	public final SplashHorLoadTask loadTask = new SplashHorLoadTask(this);

	public ViewGroup splashContainer;

	static {
		DEFAULT_FLAG = 0;
	}

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * The empty body ignores back presses, so the splash cannot be dismissed that way.
	 */
	@Override
	public final void onBackPressed() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String codeId = "";

		// An empty code id ends the screen before any layout or ad object is created, so splashAd
		// and splashContainer stay null on that path.
		if (TextUtils.isEmpty(codeId)) {
			finishSplash();
			return;
		}
		setContentView(R.layout.activity_splash_h);
		splashContainer = findViewById(R.id.splash_container);

		splashTimeout = getIntent().getIntExtra(
				ut.ooOoo(new byte[]{}, new byte[]{}), 3000);

		splashAd = new MMAdSplash(this, codeId);
		splashAd.onCreate();
		findViewById(R.id.slogan_view_group).setVisibility(View.GONE);
		MMAdConfig mMAdConfig = new MMAdConfig();
		mMAdConfig.supportDeeplink = true;
		mMAdConfig.imageHeight = 1080;
		mMAdConfig.imageWidth = 1920;
		mMAdConfig.viewWidth = ut.getScreenWidthDp(this);
		mMAdConfig.viewHeight = ut.getScreenHeightDp(this);
		mMAdConfig.splashAdTimeOut = splashTimeout;
		mMAdConfig.setSplashActivity(this);
		mMAdConfig.setSplashContainer(splashContainer);
		splashAd.load(mMAdConfig, new SplashListenerWrapper(new SplashAdListener(this)));
		// Close the splash automatically after 15 seconds
		handler.postDelayed(loadTask, 15000L);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The first resume, right after onCreate, only sets the flag; any later resume closes the
		// splash.
		if (resumed) {
			finishSplash();
		}
		resumed = true;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Immersive sticky full-screen mode
			getWindow().getDecorView().setSystemUiVisibility(
					5894);
		}
	}

	public final void finishSplash() {
		// super.finish is called directly, so the finish override's transition call is repeated
		// here; removing loadTask keeps the 15-second fallback from running on a finished
		// activity.
		super.finish();
		overridePendingTransition(0, 0);
		handler.removeCallbacks(loadTask);
	}
}
