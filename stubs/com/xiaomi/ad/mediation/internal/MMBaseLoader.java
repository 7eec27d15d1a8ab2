// Stand-in for the common part of the Xiaomi mediation SDK's loaders (MMAdFeed, MMAdRewardVideo, ...):
// a load answers on the main looper, with an error when the slot id is empty.
package com.xiaomi.ad.mediation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public abstract class MMBaseLoader {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final String slotId;

    protected MMBaseLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    // Runs onLoaded with the request's config (its adPositionId set to the slot) or onError for an empty slot.
    protected void answer(final MMAdConfig config, final Runnable onLoaded, final ErrorSink onError) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                onError.onError(new MMAdError(MMAdError.LOAD_NO_SLOT, "empty slot id"));
            } else {
                config.adPositionId = slotId;
                onLoaded.run();
            }
        });
    }

    public interface ErrorSink {
        void onError(MMAdError error);
    }
}
