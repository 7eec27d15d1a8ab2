/*
 * A property accessor that also exposes a setter, typed as a two-argument function.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function2;

public interface PropertyAccessor4 extends PropertyAccessor, KPropertyInfo {

    PropertySetter getSetter();

    interface PropertySetter<T, R> extends AdListener<R>, Function2<T, R, Unit> {
    }
}
