package com.garmeria.ads;

/**
 * Global constants for AdManager2.
 */
public abstract class AdConstants2 {
    /** Shared MainThreadHandler instance. */
    public static final MainThreadHandler helper = new MainThreadHandler();
}
