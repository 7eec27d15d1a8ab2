package com.garmeria.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

// One slot's GDT native request of AdLoader.loadNativeAd: keeps the loaded ads and hands itself to the listener.
public final class NativeAdListener implements NativeADUnifiedListener {
    public String posId;
    public AdLoadListener2 listener;
    public NativeUnifiedAD unifiedAd;
    public List<NativeUnifiedADData> ads;

    @Override
    public final void onADLoaded(List<NativeUnifiedADData> ads) {
        this.ads = ads;
        if (listener != null) {
            listener.onAdLoaded(posId, this);
        }
    }

    @Override
    public final void onNoAD(AdError error) {
        if (listener != null) {
            listener.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
