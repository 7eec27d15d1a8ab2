package com.garmeria.ads;

/**
 * Runnable that reports one progress step of a LoadAndDisplayImageTask to that task's progress
 * listener, passing the task's URI, the view wrapped by its imageAware, and the stored current and
 * total counts.
 */
public class DisplayTaskRunnable implements Runnable {

    public final LoadAndDisplayImageTask task;
    public final int current;
    public final int total;

    public DisplayTaskRunnable(LoadAndDisplayImageTask loadAndDisplayImageTask, int current, int total) {
        this.task = loadAndDisplayImageTask;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        this.task.progressListener.onProgressUpdate(this.task.uri,
                this.task.imageAware.getWrappedView(), this.current, this.total);
    }
}
