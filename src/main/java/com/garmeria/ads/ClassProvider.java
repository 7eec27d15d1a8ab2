package com.garmeria.ads;

/** Something that stands for a Java class (ClassReference). */
public interface ClassProvider {
    Class<?> getTargetClass();
}
