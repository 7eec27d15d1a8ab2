/*
 * When the app targets API 23 or higher, this asks once at creation for any of phone state,
 * storage and fine location that are not yet granted. Phone state is asked for only on versions
 * below Android 10. Result callbacks for request code 100 rerun the phone state and storage check.
 */
package com.zenberix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    /**
     * Holds the permissions found missing in onCreate, and its contents become the array passed to
     * requestPermissions.
     */
    public List<String> permissions = new ArrayList<String>();

    {
        new Handler(Looper.getMainLooper());
    }

    /**
     * When this is false, write storage is left out of the request. It is read in onCreate, so a
     * subclass must change it before then, for example in its constructor.
     */
    public boolean storageRequired = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int target = this.getApplicationInfo().targetSdkVersion;
        int current = android.os.Build.VERSION.SDK_INT;
        // Runtime permission requests apply only to apps targeting above API 22, so for older
        // targets nothing is checked or requested.
        if (target > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Phone state is added only when the device runs below API 29.
            if (current < android.os.Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_PHONE_STATE);
                }
            }

            if (storageRequired && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // When every permission is already granted the list stays empty, no request is sent
            // and no result callback follows from here.
            if (permissions.size() > 0) {
                String[] array = new String[permissions.size()];
                permissions.toArray(array);
                ActivityCompat.requestPermissions(this, array, 100);
            }
        }
    }



    /**
     * Returns true only when both phone state and write storage are granted. Fine location is not
     * part of this check.
     */
    public final boolean hasRequiredPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 matches the request code used in onCreate, so results for other request codes
        // are ignored.
        if (requestCode == 100) {
            hasRequiredPermissions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            hasRequiredPermissions();
        }
    }
}
