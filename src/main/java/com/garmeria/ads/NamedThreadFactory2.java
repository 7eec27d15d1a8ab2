package com.garmeria.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
    public final ThreadGroup group;
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public final int priority;
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

    public NamedThreadFactory2(int priority, String poolName) {
        this.threadNumber = new AtomicInteger(1);
        this.priority = priority;
        this.group = Thread.currentThread().getThreadGroup();
        this.namePrefix = DrawableFactory.newBuilderWith(poolName).append(POOL_NUMBER.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        thread.setPriority(this.priority);
        return thread;
    }
}
