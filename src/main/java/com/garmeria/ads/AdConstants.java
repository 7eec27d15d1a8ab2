package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;

public abstract class AdConstants {
    public static final int NONE;
    public static final String CLASS_NAME;

    static {
        NONE = 0;
        CLASS_NAME = ut.ooOoo(new byte[]{}, new byte[]{});
    }
}
