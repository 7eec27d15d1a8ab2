/*
 * Uncaught-exception handler that sends each non-null throwable as an event with type 3 through
 * AdSettings.defaultInstance, for the stored application.
 */
package com.garmeria.ads;

import android.app.Application;

import com.bytedance.adsdk.utils.ut;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

  public boolean initialized = false;
  public boolean started = false;
  public Application application;
  public static CrashReporter instance;

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    reportCrash(throwable);
  }

  public final void reportCrash(Throwable error) {
    // A null throwable is ignored. Only getMessage is sent, never the stack trace, so a throwable
    // without a message sends null as detail.
    if (error != null) {
      String tag = AdConfig.tag;
      AdSettings.defaultInstance.reportEvent(this.application,
          ut.ooOoo(new byte[]{}, new byte[]{}), "", "",
          ut.ooOoo(new byte[]{}, new byte[]{}), "", 3, error.getMessage());
    }
  }


}
