/*
 * Finishes the given splash activity when run, so the call can be posted and happen later.
 */
package com.garmeria.ads;

import com.mi.mobilead.activity.SplashHorActivity;

public final class SplashHorLoadTask implements Runnable {
	public final SplashHorActivity activity;

	public SplashHorLoadTask(SplashHorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finishSplash();
	}
}
