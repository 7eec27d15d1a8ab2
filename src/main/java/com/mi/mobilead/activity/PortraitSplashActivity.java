/*
 * Shows a centered black text label as a full-screen splash, then reads an app id, a channel and a
 * deeplink flag from the launching intent. When the channel matches and the deeplink flag is
 * false, it asks AdManager4 for an ad code and hands the result to AdResultCallback2. A
 * SplashJumpTask posted on the main-thread handler ends the screen after 15 seconds unless
 * finishSplash runs first and removes it. The paused flag, set in onPause and read in onResume,
 * makes the activity close the first time it returns to the foreground.
 */
package com.mi.mobilead.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.SplashCallback;
import com.garmeria.ads.SplashJumpTask;
import com.garmeria.ads.AdResultCallback2;
import com.garmeria.ads.AdManager4;

public class PortraitSplashActivity extends Activity {
	public static final int DEFAULT_FLAG;

	public final Handler handler = new Handler(Looper.getMainLooper());

	public final SplashJumpTask jumpTask = new SplashJumpTask(this);
	public boolean paused = false;

	static {
		DEFAULT_FLAG = 0;
	}

	@Override
	public final void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			final TextView textView = new TextView(this);
			// The label text comes from ut.ooOoo, and any failure while building the label is
			// swallowed so that the timeout below is still scheduled.
			textView.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(25.0F);
			FrameLayout.LayoutParams params =
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			setContentView(textView, params);
		} catch (Throwable local) {
		}
		// Close the splash automatically after 15 seconds
		handler.postDelayed(jumpTask, 15000L);
		try {
			// getExtras returns null when the intent has no extras; the resulting exception, like
			// any other failure here, lands in the catch and closes the splash at once.
			Bundle bundle = getIntent().getExtras();
			String appId = bundle.getString(
					ut.ooOoo(new byte[]{}, new byte[]{}));
			String channel = bundle.getString(
					ut.ooOoo(new byte[]{}, new byte[]{}));
			boolean needDeeplink = bundle.getBoolean(
					ut.ooOoo(new byte[]{}, new byte[]{}), false);
			if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(channel)) {
				// The fetch runs only when the channel equals the ut.ooOoo value and the deeplink
				// flag is false, which is also its default when the extra is absent.
				if (!needDeeplink) {
					AdManager4 adManager = AdManager4.getInstance();
					SplashCallback adCallBack = new SplashCallback(this);
					// The fetch uses the static default code, not a value from the intent.
					String codeId = AdManager4.defaultAdCode;
					adManager.fetchAdCode(this, codeId, new AdResultCallback2(adManager, adCallBack, appId, codeId, this));
				}
			} else {
				ut.ooOoo(new byte[]{}, new byte[]{}).equals(channel);
			}
		} catch (Throwable t) {
			finishSplash();
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow the back and home keys
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
			// Returning true reports the key as handled, so the default back handling that would
			// finish the activity does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public final void onResume() {
		// paused becomes true only after an onPause, so the first resume after creation leaves the
		// splash open and any later resume closes it.
		if (paused) {
			finishSplash();
		}
		super.onResume();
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
		// The pending jump task is removed first so it cannot fire after the activity has
		// finished; super.finish is called directly, so the finish override's transition call is
		// repeated here.
		handler.removeCallbacks(jumpTask);
		super.finish();
		overridePendingTransition(0, 0);
	}
}
