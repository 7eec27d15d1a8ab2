package com.garmeria.ads;

import android.os.Handler;
import android.os.Looper;

// A Handler on the main looper, shared through AdConstants2.helper.
public final class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
