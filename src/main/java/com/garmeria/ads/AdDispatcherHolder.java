package com.garmeria.ads;

/** The shared {@link AdConfig}, whose handler the reward listeners post to. */
public final class AdDispatcherHolder {
    public static final AdConfig defaultInstance = AdSettings.defaultInstance;
}
