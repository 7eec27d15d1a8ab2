package com.garmeria.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Dismisses an OverlayPopup when the activity it is shown on is destroyed.
public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final OverlayPopup popup;

    public ActivityLifecycleWatcher(OverlayPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        if (destroyed == popup.activity) {
            popup.dismissPopup();
        }
    }

    @Override
    public final void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public final void onActivityStarted(Activity a) {
    }

    @Override
    public final void onActivityResumed(Activity a) {
    }

    @Override
    public final void onActivityPaused(Activity a) {
    }

    @Override
    public final void onActivityStopped(Activity a) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
