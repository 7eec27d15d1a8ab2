package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public abstract class AdConstants {
    public static final int NONE;

    static {
        NONE = 0;
        ut.ooOoo(new byte[]{}, new byte[]{});
    }
}
