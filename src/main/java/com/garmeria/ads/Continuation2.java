package com.garmeria.ads;

public interface Continuation2<T> {
    CoroutineContext getContext();
    void resumeWith(Object result);
}
