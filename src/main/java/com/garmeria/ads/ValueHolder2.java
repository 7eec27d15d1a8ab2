/*
 * Declares an empty generic interface with type parameter T and no members.
 */
package com.garmeria.ads;

public interface ValueHolder2<T>{
}
