// Stand-in for the common part of the Xiaomi mediation SDK's loaded ad objects (config, weight, expiry).
package com.xiaomi.ad.mediation.internal;

import android.os.SystemClock;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.sdk.qb;

public abstract class MMBaseAd implements qb {
    private static final long EXPIRE_MS = 30 * 60 * 1000L;
    protected final MMAdConfig config;
    private final String weight;
    private final long loadTime = SystemClock.elapsedRealtime();
    private boolean destroyed;

    protected MMBaseAd(MMAdConfig config, String weight) {
        this.config = config;
        this.weight = weight;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    @Override
    public String getWeight() {
        return weight;
    }

    /**
     * The network name and interaction type are fixed here, where the SDK reports those of the ad
     * that filled.
     */
    public String getDspName() {
        return "mimo";
    }

    public int getInteractionType() {
        return 1;
    }

    public boolean isExpired() {
        return destroyed || SystemClock.elapsedRealtime() - loadTime > EXPIRE_MS;
    }

    public void destroy() {
        destroyed = true;
    }
}
