// Stand-in for the Xiaomi mediation SDK's entry point com.xiaomi.ad.mediation.mimonew.MiMoNewSdk:
// init answers its listener on the main looper (success for a non-empty app id, else failure).
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import standin.MainLooper;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        final boolean ok = !TextUtils.isEmpty(appId);
        MainLooper.main().post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailed(-1);
            }
        });
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
    }
}
