package com.garmeria.ads;

// The annotated element of Kotlin reflection (KAnnotatedElement): AdEventSource, the type, is one.
public interface AnnotationHolder {
}
