/*
 * Shared predicate that matches WeakReference objects whose referent has been cleared, for example
 * to drop stale entries with removeIf.
 */
package com.garmeria.ads;

import java.lang.ref.WeakReference;
import java.util.function.Predicate;

public final class WeakRefFilter implements Predicate {
    public static final WeakRefFilter INSTANCE = new WeakRefFilter();

    @Override // java.util.function.Predicate
    public final boolean test(Object ref) {
        // Any argument that is not a WeakReference throws ClassCastException.
        return ((WeakReference) ref).get() == null;
    }
}
