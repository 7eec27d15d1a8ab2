/*
 * Declares a callback that is resumed with either a value or an exception and exposes its
 * ScopedContext.
 */
package com.garmeria.ads;

public interface Continuation<T> {
  ScopedContext getContext();

  void resume(T value);

  void resumeWithException(Throwable exception);
}
