/*
 * Runnable that hands a stored message to the UrlLoadTask's callback. The callback is read when
 * run executes, and a null callback is skipped.
 */
package com.garmeria.ads;

public final class AdResultDispatcher implements Runnable {
  public AdResultDispatcher(UrlLoadTask target, String message) {
    this.target = target;
    this.message = message;
  }
  @Override
  public final void run() {
    StringCallback callback = target.callback;
    if (callback != null) callback.onResult(message);
  }
  public final UrlLoadTask target;
  public final String message;
}
