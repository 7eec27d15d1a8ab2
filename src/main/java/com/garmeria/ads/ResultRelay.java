/*
 * Forwards every result code to owner.callback when one is set, and after code 1 it also sends
 * code 6.
 */
package com.garmeria.ads;

import com.android.gs.mi.AdCallback;

public final class ResultRelay extends AdCallback {

    public final AdResponseHandler7 owner;
    
    public ResultRelay(AdResponseHandler7 owner) {
        this.owner = owner;
    }

    @Override
    public void result(final int code) {
        // A null callback drops the code; owner.callback is checked on each call.
        if (null != owner.callback) {
            owner.callback.result(code);
            if (1 == code) {
                owner.callback.result(6);
            }
        }
    }

}
