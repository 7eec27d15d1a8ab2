/*
 * Empty final class with no members or behaviour of its own.
 */
package com.garmeria.ads;

public final class AdPlaceholder {
}
