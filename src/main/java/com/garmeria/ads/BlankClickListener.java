package com.garmeria.ads;

import android.view.View;

import com.garmeria.vfs.AdFlags;

public final class BlankClickListener implements View.OnClickListener {
    public BlankClickListener() {
    }

    @Override
    public void onClick(View v) {
        // Only reads the flag; the click itself is ignored.
        if (AdFlags.initialized) {
        }
    }
}
