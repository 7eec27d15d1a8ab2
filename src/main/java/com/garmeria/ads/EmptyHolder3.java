/*
 * Class with no fields or methods, so its instances hold no state.
 */
package com.garmeria.ads;

public class EmptyHolder3 {
}
