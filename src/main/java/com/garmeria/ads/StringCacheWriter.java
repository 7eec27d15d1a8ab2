package com.garmeria.ads;

import java.util.Map;

public final class StringCacheWriter {
    public final AdCacheStore cache;

    public StringCacheWriter(AdCacheStore cache) {
        this.cache = cache;
    }

    public final void put(String s, String s2) {
        AdCacheStore m;
        m = cache;
        m.loadFromFile();
        m = cache;
        Object object = m.loadLock;
        synchronized (object) {
            m = cache;
            Map map = m.entries;
            map.put(s, s2);
        }
    }
}
