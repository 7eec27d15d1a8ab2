package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

// Calls a static method by name through the app's class loader (AdManager5's rate-limited reaction to an error).
public final class AdReflectionInvoker {
    public static final AdReflectionInvoker INSTANCE = new AdReflectionInvoker();
    public ClassLoader loader;

    public static AdReflectionInvoker getInstance() {
        return INSTANCE;
    }

    public final synchronized boolean loadNative() {
        if (loader == null) {
            loader = AdReflectionInvoker.class.getClassLoader();
        }
        return loader != null;
    }

    public static Object invokeStaticReflective(ClassLoader loader, String className, String methodName,
                                                Class[] types, Object[] args) {
        return ut.invokeStaticMethod(loader, className, methodName, types, args);
    }
}
