/*
 * AdCallback whose result method ignores every result code.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class NoopAdCallback extends AdCallback {
  @Override
  public final void result(int result) {
  }
}
