package com.garmeria.ads;

import kotlin.jvm.functions.Function1;

/**
 * 可变属性接口。
 * 在属性接口的基础上，附加了一个设置器（Setter）。
 */
public interface MutableProperty extends PropertyAccessor2, KPropertyInfo {

    /**
     * 内部设置器接口。
     * 以新值作为参数的函数。
     */
    interface Setter<R> extends AdListener<R>, Function1<R, Unit> {
    }

    /**
     * 获取属性的设置器。
     */
    Setter getSetter();
}
