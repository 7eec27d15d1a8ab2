package com.garmeria.ads;

// 回调结果分发任务
public final class StringDispatchTask implements Runnable {
    public final UrlLoadTask dispatcher;
    public final String message;
    
    public StringDispatchTask(UrlLoadTask dispatcher, String message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }
    
    @Override
    public void run() {
        this.dispatcher.callback.onResult(this.message);
    }
}
