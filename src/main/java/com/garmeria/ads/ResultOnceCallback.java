/*
 * Wraps an AdCallback, forwarding each result and adding at most one closing result. It adds 6
 * after the first 4 or 5, or 8 after a 3, 2 or 7 if no close has been sent yet. A direct 6 is
 * forwarded only once, and only before finished is set.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class ResultOnceCallback extends AdCallback {
  public boolean finished = false;
  public boolean closeSent = false;

  public ResultOnceCallback(AdCallback callback) {
    this.delegate = callback;
  }

  @Override
  public final void result(int result) {
    if (6 == result) {
      if (!this.finished) {
        this.finished = true;
        this.closeSent = true;
        this.delegate.result(result);
      }
    } else {
      this.delegate.result(result);
    }

    // Examples: results 4 then 5 deliver 4, 6, 5. Results 3 then 6 deliver 3, 8, 6. Results 4 then
    // 6 deliver only 4, 6, because the direct 6 arrives after finished is set.
    if (4 != result && 5 != result || this.finished) {
      if ((3 == result || 2 == result || 7 == result) && !this.closeSent) {
        this.closeSent = true;
        this.delegate.result(8);
      }

    } else {
      this.finished = true;
      this.closeSent = true;
      this.delegate.result(6);
    }
  }

  public final AdCallback delegate;
}
