package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** A template-ad load listener that learns which slot its ad came from. */
public abstract class NativeExpressAdBase implements TTAdNative.NativeExpressAdListener {
    public String slotId = "";
}
