package com.garmeria.ads;

/** The shared {@link AdConfig} under the name some callers use. */
public final class AdSettingsHolder {
    public static final AdConfig settings = AdSettings.defaultInstance;
}
