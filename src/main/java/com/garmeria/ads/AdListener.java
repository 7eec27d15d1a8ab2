/*
 * Marker interface that extends AdBase with a type parameter R and declares no members of its own.
 */
package com.garmeria.ads;

public interface AdListener<R> extends AdBase {
}
