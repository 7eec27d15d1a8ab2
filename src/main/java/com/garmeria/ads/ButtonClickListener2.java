package com.garmeria.ads;

public final class ButtonClickListener2 implements android.view.View.OnClickListener {
    public ButtonClickListener2(Object owner) {
    }
    public final void onClick(android.view.View view) {
    }
}
