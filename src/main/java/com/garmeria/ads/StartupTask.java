package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

// 计数不大于0时，向各执行器分发后台初始化任务
public final class StartupTask implements Runnable {
    public final AdActivityTracker host;
    
    public StartupTask(AdActivityTracker host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        AdActivityTracker tracker = this.host;
        if (tracker.count > 0) {
            return;
        }
        String prefKey = AdConfig.defaultKey;
        AdConfig config = AdConfigHolder.instance;
        Context appCtx = config.appContext;
        if (appCtx == null) {
            appCtx = ut.getAppContext();
            config.appContext = appCtx;
        }
        Context ctx = appCtx;
        Context appContext = ctx.getApplicationContext();
        config.executor.execute(new BackgroundInitTask(
            config, appContext));
        AdManager4 mgr = AdManager4.getInstance();
        Context ctx2 = ctx.getApplicationContext();
        mgr.reportExecutor.execute(new DeferredInitTask(mgr, ctx2));
        AdManager2 mgr2 = AdManager2.getInstance();
        Context ctx3 = ctx.getApplicationContext();
        mgr2.reportExecutor.execute(new ContextInitTask(mgr2, ctx3));
    }
}
