package com.garmeria.ads;

import java.util.Iterator;

/**
 * 发射单个或多个项的抽象类。
 *
 * @param <T> 项的类型
 */
public abstract class ItemEmitter<T> {

    /**
     * 发射单个项。
     *
     * @param item 待发射的项
     * @param cont 协程连续体
     */
    public abstract Object emit(T item, Continuation2<? super Unit> cont);

    /**
     * 发射迭代器中的所有项。
     *
     * @param items 待发射的项集合
     * @param cont  协程连续体
     */
    public abstract Object emitAll(Iterator<? extends T> items, Continuation2<? super Unit> cont);
}
