package com.garmeria.ads;

import android.content.Context;

/** The ad policy: whether the server's rules allow an ad type (rules as in AdConfig.checkAdLimit). */
public final class AdStatsManager {
    public Context context;
    public boolean started;

    public final void init(Context context) {
        this.context = context.getApplicationContext();
        this.started = true;
    }

    /** Allowed when the rule lists the type, drawn by its percent. */
    public final boolean isAllowedByPrimary(String rule, String name, int adType) {
        return AdSettings.defaultInstance.checkAdLimit(adType, rule, true);
    }

    /** Allowed when the rule lists the type with a percent above 0. */
    public final boolean isAllowedBySecondary(String rule, String name, int adType) {
        return AdSettings.defaultInstance.checkAdLimit(adType, rule, false);
    }

    /** Limited when the rule does not list the type. */
    public final boolean isFrequencyLimited(String rule, String name, int adType) {
        return !AdSettings.defaultInstance.checkAdLimit(adType, rule, false);
    }
}
