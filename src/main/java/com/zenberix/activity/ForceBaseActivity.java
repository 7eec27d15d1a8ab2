/*
 * Requests phone state, storage and fine location at creation when the app targets API 23 or
 * higher. When a permission or activity result with code 100 comes back and phone state and
 * storage are not both granted, an explanation dialog is scheduled for 15 seconds later on the
 * main handler. Scheduling again cancels any pending showing first, and onDestroy removes it so it
 * cannot run afterwards. The dialog's confirm button and its dismissal go to listeners that
 * receive this activity.
 */
package com.zenberix.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garmeria.ads.ActivityDismissListener;
import com.garmeria.ads.LayoutIds;
import com.garmeria.ads.PermissionDialogClickListener;
import com.garmeria.ads.StyleIds2;
import com.garmeria.ads.ViewIdRes;

import java.util.ArrayList;
import java.util.List;

public class ForceBaseActivity extends Activity {

    public static final int NONE = 0;
    public List<String> permissions = new ArrayList<String>();
    /**
     * Posts the delayed dialog task on the main looper. scheduleDialog and onDestroy cancel
     * through this same handler and runnable pair.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run inflates the permission layout and builds a new dialog. The dialog is shown before
     * its window is adjusted.
     */
    public Runnable task = new Runnable() {

        @Override
        public void run() {
            View view = LayoutInflater.from(ForceBaseActivity.this).inflate(LayoutIds.permission_dialog_layout, null, false);
            TextView tvMsg = view.findViewById(ViewIdRes.tv_msg);
            tvMsg.setText(Html.fromHtml(""));

            Dialog dialog = new Dialog(ForceBaseActivity.this, StyleIds2.dialog);
            // The dialog can be cancelled with back or by touching outside it, and either way the
            // dismiss listener receives this activity.
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new ActivityDismissListener(ForceBaseActivity.this));

            Button btnSure = view.findViewById(ViewIdRes.btn_sure);
            btnSure.setOnClickListener(new PermissionDialogClickListener(ForceBaseActivity.this, dialog));
            dialog.show();

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Sets the dim amount to 0, so the screen behind the dialog is not darkened.
            lp.dimAmount = 0f; // 灰度
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(lp);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog's area pass to the windows
            // behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Takes the shorter screen side, so the width is the same in portrait and landscape.
            width = width > height ? height : width;
            // The width is six sevenths of the shorter side, dividing first. For a 1080 pixel
            // side, 1080 / 7 is 154 and times 6 gives 924 pixels. This replaces the MATCH_PARENT
            // width set above.
            dialog.getWindow().setLayout(width / 7 * 6, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int target = this.getApplicationInfo().targetSdkVersion;
        // Apps targeting API 22 or lower skip both the request and the check.
        if (target > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Unlike BaseActivity, phone state and storage are requested on every Android version,
            // and there is no flag to skip storage.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // No request is sent when nothing is missing, and then no code 100 result arrives, so
            // the dialog is never scheduled from this path.
            if (permissions.size() > 0) {
                String[] array = new String[permissions.size()];
                permissions.toArray(array);
                ActivityCompat.requestPermissions(this, array, 100);
            }

            hasPermissions();
        }
    }

    /**
     * Phone state and write storage must both be granted. A denied location alone counts as
     * satisfied.
     */
    public final boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After a request with code 100 comes back, the dialog is scheduled only if phone state or
        // storage is still denied.
        if (requestCode == 100) {
            if (!hasPermissions()) {
                scheduleDialog();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (!hasPermissions()) {
                scheduleDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes a pending dialog task so it cannot run after the activity is destroyed.
        handler.removeCallbacks(task);
        super.onDestroy();
    }

    public final void scheduleDialog() {
        // Removing first keeps at most one pending task. Repeated denials within 15 seconds
        // restart the 15000 ms delay instead of queueing more dialogs.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 15000);
    }
}
