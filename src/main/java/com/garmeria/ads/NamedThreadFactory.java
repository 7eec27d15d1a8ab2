/*
 * Thread factory that gives every new thread the same fixed name and the maximum priority.
 */
package com.garmeria.ads;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;

    @Override
    public final Thread newThread(Runnable task) {
        // No counter is appended, so all threads from one factory share the same name.
        Thread thread = new Thread(task, this.namePrefix);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }

    public NamedThreadFactory(String name) {
        this.namePrefix = name;
    }
}
