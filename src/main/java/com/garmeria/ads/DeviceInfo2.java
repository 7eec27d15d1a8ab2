/*
 * Collects device and app identity into a DeviceInfo2 and renders it as JSON, together with launch
 * and install data held statically in DeviceInfo3. create must run first: it fills the instance
 * fields, sets DeviceInfo3.installTime while that is still 0, and calls DeviceInfo3.recordLaunch.
 * toJson and toString then read both the instance and DeviceInfo3. toString also includes
 * platform, which toJson leaves out, and returns text where toJson returns the object.
 */
package com.garmeria.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo2 {
    public String platform;
    public String model;
    public String osVersion;
    public String sdkVersion;
    public String protocolVersion;
    public String packageName;
    public int appVersionCode;
    public String appVersionName;

    /**
     * Never returns null. An exception part way through still returns the instance with the fields
     * set before it, leaves the rest null or 0, and skips the DeviceInfo3 updates.
     */
    public static DeviceInfo2 create(Context context) {
        DeviceInfo2 result = new DeviceInfo2();
        try {
            result.platform = ut.ooOoo(
                    new byte[]{-13, -35, -45, 102, 50, -121, -22},
                    new byte[]{});
            result.model = Build.MODEL;
            result.osVersion = Build.VERSION.RELEASE;
            // The SDK and protocol versions are fixed numbers, 702 and 1, stored as strings.
            result.sdkVersion = String.valueOf(702);
            result.protocolVersion = String.valueOf(1);
            result.packageName = context.getPackageName();
            // Each package lookup has its own catch, so a failure leaves versionCode at 0 or
            // versionName empty without aborting create.
            try {
                result.appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionCode;
            } catch (Throwable e) {
                result.appVersionCode = 0;
            }
            try {
                result.appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionName;
            } catch (Throwable e) {
                result.appVersionName = "";
            }
            // The install time is fetched only while it is still 0, so later create calls keep the
            // first value obtained.
            if (DeviceInfo3.installTime == 0) {
                DeviceInfo3.installTime = AppAdHelper.getFirstInstallTime(context);
            }
            // recordLaunch runs on every create call that gets this far.
            DeviceInfo3.recordLaunch(context);
            return result;
        } catch (Exception e) {
            // The catch only returns the partly filled instance and does nothing further with the
            // error.
            String message = ut.ooOoo(new byte[]{}, new byte[]{});
            int i = AdConstants.NONE;
            TextUtils.isEmpty(message);
            return result;
        }
    }

    /**
     * Builds a fresh JSONObject on each call. A JSONException yields an empty object rather than a
     * partial one.
     */
    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.launchCount);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.firstLaunchTime);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), Build.BRAND);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), model);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), osVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), sdkVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), protocolVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), packageName);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), appVersionCode);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), appVersionName);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.installTime);
            return json;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Holds the same fields as toJson plus platform. On a JSONException it returns the text of an
     * empty object.
     */
    @Override
    public final String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.launchCount);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.firstLaunchTime);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), platform);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), Build.BRAND);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), model);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), osVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), sdkVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), protocolVersion);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), packageName);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), appVersionCode);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), appVersionName);
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), DeviceInfo3.installTime);
            return json.toString();
        } catch (JSONException e) {
            return new JSONObject().toString();
        }
    }
}
