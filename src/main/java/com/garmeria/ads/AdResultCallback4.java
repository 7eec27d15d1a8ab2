/*
 * Forwards each ad status to the handler's callback through the ad manager's main handler.
 * Statuses 4 and 5 are then followed by a second post of status 6.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

/**
 * 接收广告结果
 */
public final class AdResultCallback4 extends AdCallback {

    public final AdResponseHandler handler;

    public AdResultCallback4(AdResponseHandler adResponseHandler2) {
        handler = adResponseHandler2;
    }

    @Override
    public void result(int status) {
        // 先把回调派发出去
        ut.postResult(handler.callback, status, handler.adManager.mainHandler);

        // Other statuses stop after one post, while status 5 posts 5 and then 6.
        if (status != 4
                && status != 5) {
            return;
        }
        // 状态为4或5时再派发6
        ut.postResult(handler.callback, 6, handler.adManager.mainHandler);
    }
}
