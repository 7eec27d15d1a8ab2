/*
 * Counts started activities and keeps weak references to created ones, keyed by identity hash and
 * dropped again on destruction. A start marks the app as in front. The stop that brings the count
 * to zero marks it as in the background and posts a StartupTask to the main handler of
 * AdSettings.defaultInstance. Each resume is handed to the callback when one is set.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/** Tracks the app's activities: the living ones, how many are started, whether the app is in the background. */
public final class AdActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final AdActivityTracker INSTANCE = new AdActivityTracker();
    /** Living activities by identity hash, weakly held. */
    public final ConcurrentHashMap<Integer, WeakReference<Activity>> activities = new ConcurrentHashMap<>();
    public ActivityCallback callback;
    /** Started activities. */
    public int count;
    /**
     * foreground and isForeground are set together, and appInBackground is set to the opposite of
     * them.
     */
    public boolean foreground, isForeground, appInBackground;
    public boolean enabled, active, flag, directShowEnabled;

    /**
     * getInstance, getTracker, current and getState all return the same INSTANCE.
     */
    public static AdActivityTracker getInstance() {
        return INSTANCE;
    }

    public static AdActivityTracker getTracker() {
        return INSTANCE;
    }

    public static AdActivityTracker current() {
        return INSTANCE;
    }

    public static AdActivityTracker getState() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.put(System.identityHashCode(activity), new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        count++;
        foreground = isForeground = true;
        appInBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (callback != null) {
            callback.callback(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is not taken below zero. An unmatched stop at 0 leaves it there, still runs
        // the background branch and posts another StartupTask.
        if (count > 0) {
            count--;
        }
        if (count == 0) {
            foreground = isForeground = false;
            appInBackground = true;
            // No activity started: the managers send their pending events (StartupTask checks the count again).
            AdSettings.defaultInstance.mainHandler.post(new StartupTask(this));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(System.identityHashCode(activity));
    }
}
