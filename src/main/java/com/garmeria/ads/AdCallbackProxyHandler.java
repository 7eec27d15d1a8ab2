/*
 * Serves as a dynamic-proxy handler that turns one kind of interface call into AdCallback.result
 * calls. When the invoked method's name matches the value it compares against, the first argument
 * is read as an Integer code. On the first such call, the shared code fields on AdReflectionBridge
 * are filled by reflection. The code is then matched against those fields to pick a fixed number
 * for the callback. Any Throwable inside is dropped, and every call returns null.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class AdCallbackProxyHandler implements InvocationHandler {
  /**
   * May be null; the code is then still read and the fields still filled, but nothing is reported.
   */
  public final AdCallback callback;

  public AdCallbackProxyHandler(AdCallback callback) {
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] objects) {
    try {
      // Calls to any other method name fall through and just return null.
      if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(method.getName())) {
        // A missing argument or a non-Integer first argument throws here and is swallowed by the
        // catch below.
        int code = (Integer) objects[0];
        // The result codes are looked up by reflection once, on first use.
        if (!AdReflectionBridge.initialized) {
          // The flag is raised before the lookups, so if one of them throws, the fields after it
          // keep their earlier values and this block is not entered again.
          AdReflectionBridge.initialized = true;
          AdReflectionBridge.CODE_1 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_2 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_3 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_4 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          ((Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}))).getClass();
          AdReflectionBridge.CODE_6 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_7 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_8 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_9 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          AdReflectionBridge.CODE_10 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
          ((Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}))).getClass();
          ((Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}))).getClass();
          ((Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}))).getClass();
          AdReflectionBridge.CODE_14 = (Integer) ut.getStaticField(ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}));
        }

          if (callback != null) {
            // The first matching branch wins: if CODE_3 and CODE_1 held the same value, only
            // result(3) would be sent. A code that matches none of the fields sends nothing.
            if (code == AdReflectionBridge.CODE_3) {
              callback.result(3);
            } else if (code == AdReflectionBridge.CODE_1) {
              callback.result(1);
            } else if (code == AdReflectionBridge.CODE_4) {
              callback.result(4);
            } else if (code == AdReflectionBridge.CODE_2) {
              callback.result(2);
            } else if (code == AdReflectionBridge.CODE_6) {
              callback.result(6);
            } else if (code == AdReflectionBridge.CODE_8) {
              callback.result(8);
            } else if (code == AdReflectionBridge.CODE_7) {
              callback.result(7);
            } else if (code == AdReflectionBridge.CODE_9) {
              callback.result(9);
            } else if (code == AdReflectionBridge.CODE_14) {
              callback.result(14);
            } else if (code == AdReflectionBridge.CODE_10) {
              callback.result(10);
            }
          }
      }
    } catch (Throwable ignore) {

    }
    return null;
  }
}
