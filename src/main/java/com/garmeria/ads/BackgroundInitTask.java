/*
 * Runs AdConfig.initSdk for the owner while holding its initLock, so concurrent initialisations of
 * the same AdConfig run one at a time; any error is swallowed.
 */
package com.garmeria.ads;

import android.content.Context;

public final class BackgroundInitTask implements Runnable {
    public final AdConfig owner;
    public final Context context;

    public BackgroundInitTask(AdConfig ref, Context context) {
        this.owner = ref;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (owner.initLock) {
                AdConfig.initSdk(owner, context);
            }
        } catch (Throwable t) {
        }
    }
}
