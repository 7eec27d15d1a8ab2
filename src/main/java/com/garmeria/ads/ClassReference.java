/*
 * Holds a non-null Class and returns it from getTargetClass. Both equals and hashCode go through
 * ut.getJavaObjectType on the instance, so two references are equal exactly when those results
 * match, and equal ones hash alike.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class ClassReference implements DeviceInfoSource<Object>, ClassProvider {

    /**
     * 要保存的类对象
     */
    public final Class<?> jClass;

    public ClassReference(Class<?> jClass) {
        if (jClass == null) {
            CheckUtils.throwParameterIsNull("jClass");
            // If the helper returns instead of throwing, throw null still ends construction with a
            // NullPointerException.
            throw null;
        }
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassReference &&
                CheckUtils.areEqual(ut.getJavaObjectType((DeviceInfoSource<?>) this), ut.getJavaObjectType((DeviceInfoSource<?>) other));
    }

    @Override
    public int hashCode() {
        return ut.getJavaObjectType((DeviceInfoSource<?>) this).hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    @Override
    public Class<?> getTargetClass() {
        return jClass;
    }
}
