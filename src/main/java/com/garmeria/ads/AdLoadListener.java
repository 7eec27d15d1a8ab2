/*
 * Receives either a loaded interstitial wrapper with its id, or an error code and message.
 */
package com.garmeria.ads;

/*
  广告回调接口
 */
public interface AdLoadListener {
    void onLoaded(String adId, GdtInterstitialAdWrapper ad);
    void onError(int code, String message);
}
