package com.garmeria.ads;

/** A class reference of the Kotlin-shaped helpers (ClassReference); ut.oOOo00O0 maps it to its boxed Java class. */
public interface DeviceInfoSource<T> {
}
