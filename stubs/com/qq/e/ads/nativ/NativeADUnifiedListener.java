// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeADUnifiedListener (answers of NativeUnifiedAD.loadData).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
