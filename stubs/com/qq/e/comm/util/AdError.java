// Stand-in for the GDT (Tencent) SDK's com.qq.e.comm.util.AdError: a load or show error.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class AdError {
    public static final int EMPTY_POS_ID = 4001;
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    // (stand-in helper) answers on the main looper: the error for an empty pos id, else the success
    public static void answer(String posId, Consumer<AdError> onError, Runnable success) {
        main().post(() -> {
            if (TextUtils.isEmpty(posId)) {
                onError.accept(new AdError(EMPTY_POS_ID, "empty pos id"));
            } else {
                success.run();
            }
        });
    }
}
