/*
 * A context element keyed by the singleton Creator. It wraps a continuation into another
 * continuation, whose type may differ. START is always 0.
 */
package com.garmeria.ads;

public interface ValueMapper extends ScopedContext.Element {
    public static final class Creator implements ScopedContext.Key<ValueMapper> {
        public static final ValueMapper.Creator INSTANCE
                = new ValueMapper.Creator();
    }


    <T> Continuation<T> transform
            (Continuation<? super T> continuation);

    static int initialValue() {
        return 0;
    }
    public static final int START = ValueMapper.initialValue();
}
