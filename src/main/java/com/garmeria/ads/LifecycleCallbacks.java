/*
 * Only onActivityDestroyed acts; every other lifecycle callback is empty. Each of the four popup
 * types gets its own constructor and close method, and the field's runtime type picks which one
 * runs.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.PopupWindow;

// Releases a popup when the activity it is shown on is destroyed.
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    // the popup's activity is read when the callback comes: the popups make this object before they set it
    public final PopupWindow popup;

    /**
     * Each constructor only stores the popup; no popup type is chosen until destroy time.
     */
    public LifecycleCallbacks(AdPopupWindow2 popup) {
        this.popup = popup;
    }

    public LifecycleCallbacks(AdPopupWindow popup) {
        this.popup = popup;
    }

    public LifecycleCallbacks(FloatingPopup popup) {
        this.popup = popup;
    }

    public LifecycleCallbacks(OverlayPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        // The first matching type decides; activities are compared by identity, so a popup on any
        // other activity is left untouched.
        if (popup instanceof AdPopupWindow2 && ((AdPopupWindow2) popup).activity == destroyed) {
            ((AdPopupWindow2) popup).release();
        } else if (popup instanceof AdPopupWindow && ((AdPopupWindow) popup).activity == destroyed) {
            ((AdPopupWindow) popup).release();
        } else if (popup instanceof FloatingPopup && ((FloatingPopup) popup).activity == destroyed) {
            ((FloatingPopup) popup).dismissInternal();
        } else if (popup instanceof OverlayPopup && ((OverlayPopup) popup).activity == destroyed) {
            ((OverlayPopup) popup).dismissPopup();
        }
    }

    /**
     * These callbacks are required by the interface and do nothing here.
     */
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
