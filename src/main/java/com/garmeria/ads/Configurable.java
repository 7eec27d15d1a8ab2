/*
 * Interface that combines two property interfaces and exposes a setter that is both an AdListener
 * and a three-argument function returning Unit.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function3;

public interface Configurable extends PropertyAccessor3, KPropertyInfo {
   Configurable.SetterFunction getSetter();

   interface SetterFunction<D, E, R> extends AdListener<R>, Function3<D, E, R, Unit> {
   }
}
