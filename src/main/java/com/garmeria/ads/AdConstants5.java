package com.garmeria.ads;

import java.util.concurrent.ConcurrentHashMap;

/** Since when (elapsed realtime) an ad of each type is on screen; the listeners put it when shown, remove it when closed. */
public final class AdConstants5 {
    public static final AdConstants5 defaultHolder = new AdConstants5(), instance = defaultHolder;
    public final ConcurrentHashMap<Integer, Long> entries = new ConcurrentHashMap<>(), timestamps = entries, values = entries;
}
