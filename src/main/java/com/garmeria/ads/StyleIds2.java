package com.garmeria.ads;

public final class StyleIds2 {
    public static final int dialog = R.style.dialog;
}
