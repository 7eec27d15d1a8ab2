/*
 * Runnable that marks a request dispatcher cancelled, counts one more response and moves the
 * dispatcher on to its next step.
 */
package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public final class LoadCheckTask implements Runnable {
   public final RequestDispatcher target;

   public LoadCheckTask(RequestDispatcher dispatcher) {
      this.target = dispatcher;
   }

   @Override
   public final void run() {
      RequestDispatcher dispatcher = this.target;
      // Because cancelled is set first, the early return below can never be taken, so dispatchNext
      // runs every time this task runs.
      dispatcher.cancelled = true;
      ut.ooOoo(new byte[]{}, new byte[]{});
      int count = ++dispatcher.receivedCount;
      int threshold = dispatcher.pendingCount;
      if (count != threshold && threshold != 0 && !dispatcher.cancelled) {
         return;
      }
      dispatcher.dispatchNext();
   }
}
