/*
 * Runnable that makes the given AdCache2 load its data from disk when run.
 */
package com.garmeria.ads;

public final class TaskRunner implements Runnable {
    public final AdCache2 task;

    public TaskRunner(AdCache2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.loadFromDisk();
    }
}
