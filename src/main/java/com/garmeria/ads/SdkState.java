package com.garmeria.ads;

/** The SDK's state code; AdManager2 reads it before a config fetch. Nothing in this source sets it. */
public final class SdkState {
    public static int state;
}
