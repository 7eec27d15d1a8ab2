package com.garmeria.ads;

/** A class reference of the Kotlin-shaped helpers (ClassReference); ut.getJavaObjectType maps it to its boxed Java class. */
public interface DeviceInfoSource<T> {
}
