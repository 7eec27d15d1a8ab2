package com.garmeria.ads;

/** The one ad policy, under the names its callers use. */
public final class AdPolicy {
    public static final AdStatsManager INSTANCE = new AdStatsManager(), helper = INSTANCE, STATS = INSTANCE;
}
