package com.garmeria.ads;

// The result codes of the host's own callback interface, read by reflection once (AdCallbackProxyHandler).
public final class AdReflectionBridge {
    public static boolean initialized;
    public static Integer CODE_1, CODE_2, CODE_3, CODE_4, CODE_6, CODE_7, CODE_8, CODE_9, CODE_10, CODE_14;
}
