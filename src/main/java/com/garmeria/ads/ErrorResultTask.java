/*
 * Runnable that delivers an error code to an AdCallback, first storing a non-empty message in the
 * callback's external error code.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.android.gs.mi.AdCallback;

public final class ErrorResultTask implements Runnable {

    public final String errorMessage;
    public final AdCallback callback;
    public final int errorCode;

    public ErrorResultTask(AdCallback callback, String errorMessage, int errorCode) {
        this.callback = callback;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // A null callback is skipped, and anything thrown by the callback is swallowed so it never
        // escapes to the thread running the task.
        try {
            if (callback != null) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    // 设置扩展错误码
                    callback.mExternalErrorCode = errorMessage;
                }
                // 通知回调结果
                callback.result(errorCode);
            }
        } catch (Throwable e) {
            // 静默处理异常
        }
    }
}
