package com.garmeria.ads;

// A callable of Kotlin reflection (KCallable): AdListener, the property setter, is one.
public interface AdBase {
}
