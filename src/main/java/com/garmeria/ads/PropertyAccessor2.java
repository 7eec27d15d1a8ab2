package com.garmeria.ads;

// A property without receiver of Kotlin reflection (KProperty0).
public interface PropertyAccessor2 {
}
