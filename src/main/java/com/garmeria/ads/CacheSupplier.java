/*
 * Singleton Supplier whose get builds a new Utf8Old.Cache on each call.
 */
package com.garmeria.ads;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

public final class CacheSupplier implements Supplier {
    
    public static final CacheSupplier INSTANCE = new CacheSupplier();

    @Override
    public Object get() {
        int marker = Utf8Old.ʗ;
        // Each call returns a new instance, so callers never share a cache through this supplier.
        return new Utf8Old.Cache();
    }
}
