package com.garmeria.ads;

/**
 * Marker interface.
 */
public interface AdMarker {
}
