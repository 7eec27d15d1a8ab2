package com.garmeria.ads;

// Answer of AdLoader.loadNativeAd: the first loaded native ad of the request's slots, or an error.
public interface AdLoadListener2 {
    void onAdLoaded(String sourceId, NativeAdListener nativeAd);

    void onError(int errorCode, String message);
}
