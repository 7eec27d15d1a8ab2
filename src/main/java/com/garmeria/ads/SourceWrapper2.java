/*
 * Wraps an AdPopupWindow2 as an AdMarker, keeping it in the final source field.
 */
package com.garmeria.ads;

public final class SourceWrapper2 implements AdMarker {
    public final AdPopupWindow2 source;

    public SourceWrapper2(AdPopupWindow2 source) {
        this.source = source;
    }
}
