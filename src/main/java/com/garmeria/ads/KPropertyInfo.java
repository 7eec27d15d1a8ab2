package com.garmeria.ads;

// A property of Kotlin reflection (KProperty) and its getter/setter (Accessor).
public interface KPropertyInfo<R> {

    interface Accessor<R> {
    }
}
