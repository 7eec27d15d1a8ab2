/*
 * At class initialization, finds a class by a name from ut.ooOoo, creates one instance and caches
 * two of its single-Context-argument methods; invokeString later calls a cached method on that
 * instance and returns the result as a String. Any lookup failure is caught and keeps what was
 * found before it: instance is null only if creation failed, and any method not yet found stays
 * null.
 */
package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

import java.lang.reflect.Method;

public abstract class ReflectionHelper {

    public static Method primaryMethod;

    public static Method secondaryMethod;

    public static final Object instance;

    // 通过反射创建实例并查找方法
    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        primaryMethod = null;
        secondaryMethod = null;
        Object created = null;
        try {
            String className = ut.ooOoo(new byte[]{}, new byte[]{});

            Class<?> clazz = Class.forName(className);
            created = clazz.newInstance();

            String methodName;

            methodName = ut.ooOoo(new byte[]{}, new byte[]{});

            // The result of this lookup is discarded; it only makes the block stop here when the
            // method is absent, so no later lookup runs.
            clazz.getMethod(methodName, Context.class);

            methodName = ut.ooOoo(new byte[]{}, new byte[]{});

            primaryMethod = clazz.getMethod(methodName, Context.class);

            methodName = ut.ooOoo(new byte[]{}, new byte[]{});

            secondaryMethod = clazz.getMethod(methodName, Context.class);

            methodName = ut.ooOoo(new byte[]{}, new byte[]{});

            // Like the earlier discarded lookup, this only checks that the method exists.
            clazz.getMethod(methodName, Context.class);
        } catch (Exception e) {
            ut.ooOoo(new byte[]{}, new byte[]{});
            ut.ooOoo(new byte[]{}, new byte[]{});
        }
        // Assigned after the try so the final field is set exactly once on every path, success or
        // failure.
        instance = created;
    }

    /**
     * Returns null when there is no instance, the method is null, the call returns null or it
     * throws; a non-String result fails the cast inside the try and also gives null.
     */
    public static String invokeString(Context context, Method method) {
        Object target = ReflectionHelper.instance;
        if (target != null && method != null) {
            try {
                Object result = method.invoke(target, context);
                if (result != null) {
                    return (String) result;
                }
            } catch (Throwable error) {
                ut.ooOoo(new byte[]{}, new byte[]{});
                error.getMessage();
            }
        }
        return null;
    }

}
