/*
 * Mutable record of one ad-source load: load fills every field and sets loaded, while clear blanks
 * the three source strings and resets the flag.
 */
package com.garmeria.ads;

public final class AdLoadState2 {
    public boolean loaded = false;
    public String sourceId;
    public String sourceName;
    public String sourceUrl;
    public int code = -1;
    public boolean fromCache = false;

    public final void load(String sourceId, String sourceName, String sourceUrl, int code, boolean fromCache) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceUrl = sourceUrl;
        this.code = code;
        this.fromCache = fromCache;
        this.loaded = true;
    }

    /**
     * code and fromCache are not reset, so after clear they keep the last load's values until the
     * next load.
     */
    public final void clear() {
        sourceId = "";
        sourceName = "";
        sourceUrl = "";
        loaded = false;
    }
}
