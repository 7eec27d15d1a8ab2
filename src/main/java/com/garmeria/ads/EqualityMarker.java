/*
 * Marker for AdEventSource. equals accepts only other EqualityMarker instances and otherwise rests
 * on CheckUtils.areEqual comparing null with null; hashCode is always 0 and toString gives the
 * class name.
 */
package com.garmeria.ads;

public final class EqualityMarker implements AdEventSource {
    @Override
    public boolean equals(Object o) {
        if (o instanceof EqualityMarker) {
            EqualityMarker other = (EqualityMarker) o;
            if (CheckUtils.areEqual(null, null)) {
                if (CheckUtils.areEqual(null, null)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return getClass().getName();
    }
}
