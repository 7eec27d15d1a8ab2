package com.garmeria.ads;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {

    /**
     * 加载失败
     *
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onError(int errorCode, String errorMsg);

    /**
     * 加载成功
     *
     * @param placementId 广告位ID
     * @param ad 广告对象
     */
    void onAdLoaded(String placementId, GdtRewardVideoListener ad);
}
