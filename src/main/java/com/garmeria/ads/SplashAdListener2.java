package com.garmeria.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** A CSJ splash load listener: the slot its ad came from, and what SplashAdEventListener reports to. */
public abstract class SplashAdListener2 implements TTAdNative.CSJSplashAdListener {
    public String currentKey = "";
    public AdManager4 manager;
    public Activity activity;
    public String type = "";
    public AdCallback adCallback;
    public boolean handled;
}
