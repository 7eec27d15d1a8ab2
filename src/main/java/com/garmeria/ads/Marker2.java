/*
 * Declares an interface with no methods or constants; implementing it adds no behaviour.
 */
package com.garmeria.ads;

public interface Marker2 {
}
