package com.garmeria.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The button of ForceBaseActivity's permission dialog: opens the app's settings page, where the refused
 * permissions are granted; the activity checks them again in onActivityResult (request code 100).
 */
public final class PermissionDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public PermissionDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 100);
    }
}
