/*
 * A Runnable that, when run, sets the ready flag of the DexPluginLoader it was built with to true.
 */
package com.garmeria.ads;

public final class FlagSetterTask implements Runnable {

    public final DexPluginLoader target;

    public FlagSetterTask(DexPluginLoader target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.ready = true;
    }
}
