package com.garmeria.ads;

// 关闭弹窗任务
public final class TriggerTask implements Runnable {
    public final OverlayPopup target;
    
    public TriggerTask(OverlayPopup target) {
        this.target = target;
    }
    
    @Override
    public void run() {
        this.target.dismissPopup();
    }
}
