package com.garmeria.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/** A full-screen video load listener that learns which slot (code id) its ad came from. */
public abstract class FullScreenVideoListenerBase implements TTAdNative.FullScreenVideoAdListener {
    public String codeId = "";
}
