/*
 * Callback for the mediation SDK's config initialisation. Neither outcome changes any state, so a
 * failure shows only in the debug log, with its raw integer code.
 */
package com.garmeria.ads;

import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

// Logs the end of the mediation SDK's start.
public final class LoggingConfigInitListener implements IMediationConfigInitListener {
    @Override
    public final void onSuccess() {
        Log.d(AdConfig.TAG, "mediation sdk ready");
    }

    @Override
    public final void onFailed(int errorCode) {
        Log.d(AdConfig.TAG, "mediation sdk failed " + errorCode);
    }
}
