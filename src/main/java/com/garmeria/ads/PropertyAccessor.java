/*
 * Property reference callable on a receiver T, exposing a typed getter and the receiver's property
 * delegate.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function1;

public interface PropertyAccessor<T, R> extends KPropertyInfo<R>, Function1<T, R> {

    public abstract PropertyAccessor.Getter<T, R> getGetter();

    public static interface Getter<T, R> extends KPropertyInfo.Accessor<R>, Function1<T, R> {
    }

    public abstract Object getDelegate(T receiver);

}
