package com.garmeria.ads;

import android.view.View;

import com.garmeria.vfs.AdFlags;

public final class NoOpClickListener implements View.OnClickListener {
    // Only reads the flag, which loads AdFlags; the click itself does nothing.
    @Override
    public final void onClick(View v) {
        boolean isPro = AdFlags.initialized;
    }
}
