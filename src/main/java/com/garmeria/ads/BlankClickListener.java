package com.garmeria.ads;

import android.view.View;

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
