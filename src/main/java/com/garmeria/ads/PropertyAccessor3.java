/*
 * Describes a property with two receivers that can be called as a Function2 of D and E, and gives
 * its delegate and its getter for a pair of receivers.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function2;

public interface PropertyAccessor3<D, E, R> extends KPropertyInfo<R>, Function2<D, E, R> {
    Object getDelegate(D d, E e);

    Getter<D, E, R> getGetter();

    public interface Getter<D, E, R> extends KPropertyInfo.Accessor<R>, Function2<D, E, R> {}
}
