/*
 * Click listener that finishes the activity it was built with, whichever view is clicked.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.view.View;

public final class FinishActivityOnClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishActivityOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
