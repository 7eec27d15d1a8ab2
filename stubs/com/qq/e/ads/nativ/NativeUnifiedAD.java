// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeUnifiedAD: loadData(n) answers onADLoaded with n ad data
// for its pos id (onNoAD for an empty one) on the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.MainLooper;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        MainLooper.answer(posId, () -> listener.onNoAD(new AdError(4001, "empty pos id")), () -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
