// Stand-in for the common part of the Xiaomi mediation SDK's loaders (MMAdFeed, MMAdRewardVideo, ...):
// a load answers on the main looper, with an error when the slot id is empty.
package com.xiaomi.ad.mediation.internal;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import standin.MainLooper;

public abstract class MMBaseLoader {
    protected final Context context;
    protected final String slotId;

    protected MMBaseLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    // Runs onLoaded with the request's config (its adPositionId set to the slot) or onError for an empty slot.
    protected void answer(final MMAdConfig config, final Runnable onLoaded, final ErrorSink onError) {
        MainLooper.answer(slotId, () -> onError.onError(new MMAdError(-300, "empty slot id")), () -> {
            config.adPositionId = slotId;
            onLoaded.run();
        });
    }

    public interface ErrorSink {
        void onError(MMAdError error);
    }
}
