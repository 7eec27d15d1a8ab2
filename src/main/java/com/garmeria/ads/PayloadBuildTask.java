package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

/**
 * 后台任务：失败时再重试一次，仅首次调用传入 true。
 */
public final class PayloadBuildTask implements Runnable {

    public final Context context;
    public final String configName;

    public PayloadBuildTask(Context context, String configName) {
        this.context = context;
        this.configName = configName;
    }

    @Override
    public void run() {
        int attempts = 0;
        while (attempts <= 1) {
            try {
                ut.postToConfigUrl(context, configName, attempts == 0);
                break;
            } catch (Throwable ignored) {
                attempts++;
            }
        }
    }
}
