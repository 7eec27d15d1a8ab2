/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.garmeria.ads;

public class EmptyMarker {}
