/*
 * Receives either a loaded native ad with its id, or an error code and message.
 */
package com.garmeria.ads;

public interface RewardLoadListener {
    void onLoaded(String adId, NativeAdLoadListener4 ad);
    void onError(int code, String message);
}
