/*
 * Marker interface with no methods; it only tags the types that implement it.
 */
package com.garmeria.ads;

public interface AdMarker2 {
}
