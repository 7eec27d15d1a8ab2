/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.garmeria.ads;

public interface AdMarker3 {}
