package com.garmeria.ads;

// 空任务
public final class NoOpTask implements Runnable {
    @Override
    public void run() {
        // 不执行任何操作
    }
}
