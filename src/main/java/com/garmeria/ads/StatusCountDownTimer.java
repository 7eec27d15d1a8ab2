/*
 * Countdown that moves the owner's menu view to a finished status when it ends, unless the owner
 * was cancelled or stopped.
 */
package com.garmeria.ads;

import android.os.CountDownTimer;

public class StatusCountDownTimer extends CountDownTimer {
    public final FloatingViewHolder owner;

    public StatusCountDownTimer(FloatingViewHolder owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // A cancelled owner only gets its timer cancelled; the menu status is left unchanged.
        if (this.owner.cancelled) {
            this.owner.countDownTimer.cancel();
        } else {
            if (!this.owner.stopped) {
                // Mode 0 gives status 1 and any other mode gives status 2; both cases turn on the
                // dark background.
                if (this.owner.mode == 0) {
                    this.owner.menuView.setStatus(1);
                    this.owner.menuView.setDrawDarkBg(true);
                } else {
                    this.owner.menuView.setStatus(2);
                    this.owner.menuView.setDrawDarkBg(true);
                }
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Checked on every tick, so setting the owner's cancelled flag stops owner.countDownTimer
        // before the full duration.
        if (this.owner.cancelled) {
            this.owner.countDownTimer.cancel();
        }
    }
}
