package com.garmeria.ads;

/** The shared {@link AdConfig} under the names some callers use. */
public final class AdConfigHolder {
    public static final AdConfig config = AdSettings.defaultInstance, instance = config;
}
