/*
 * Declares an empty final class with no members or behavior.
 */
package com.garmeria.ads;

public final class EmptyHolder2 {
}
