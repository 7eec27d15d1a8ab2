package com.garmeria.ads;

/** Holds the shared {@link AdConfig} instance. */
public abstract class AdSettings {
    public static final AdConfig defaultInstance = new AdConfig();
}
