package com.garmeria.ads;

import android.content.DialogInterface;

import com.zenberix.activity.ForceBaseActivity;

/** ForceBaseActivity's permission dialog: dismissed while the permissions are still refused, it comes back later. */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final ForceBaseActivity activity;

    public ActivityDismissListener(ForceBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing() && !activity.hasPermissions()) {
            activity.scheduleDialog();
        }
    }
}
