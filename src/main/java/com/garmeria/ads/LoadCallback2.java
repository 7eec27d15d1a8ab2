package com.garmeria.ads;

/** Answer of a GDT splash load (AdLoadDispatcher): the loaded splash of a slot, or the error. */
public interface LoadCallback2 {
    void onResult(String slotId, SplashAdAdapter ad);

    void onError(int code, String message);
}
