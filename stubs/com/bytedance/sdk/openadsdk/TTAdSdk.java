// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdSdk: hands out the one TTAdManager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
