package com.garmeria.ads;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

// Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) under the names this code calls them by.
public final class CheckUtils {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compareInts(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    public static void throwParameterIsNull(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    // Drops the stack frames up to the last one of className, so the trace starts at the caller.
    public static <T extends Throwable> T filterStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
