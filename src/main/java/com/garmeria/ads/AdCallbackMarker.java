/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.garmeria.ads;

public interface AdCallbackMarker {
}
