package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class ResultRelay extends AdCallback {

    public final AdCallbackHolder owner;
    
    public ResultRelay(AdCallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public void result(final int code) {
        if (null != owner.callback) {
            owner.callback.result(code);
            if (1 == code) {
                owner.callback.result(6);
            }
        }
    }

}
