// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTAdManager: creates the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
