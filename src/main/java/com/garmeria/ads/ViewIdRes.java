package com.garmeria.ads;

public final class ViewIdRes {
    public static final int tv_msg = R.id.tv_msg;
    public static final int btn_sure = R.id.btn_sure;
}
