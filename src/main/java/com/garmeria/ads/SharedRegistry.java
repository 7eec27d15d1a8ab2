/*
 * Holds a volatile singleton slot and a static, unsynchronized HashMap cache.
 */
package com.garmeria.ads;

import java.util.HashMap;

public final class SharedRegistry {
    public static volatile SharedRegistry instance;
    public static final HashMap cache = new HashMap();
}
