// Stand-in for the Xiaomi (MiMo) SDK's landing page activity com.miui.zeus.landingpage.sdk.activity.WebViewActivity;
// the project only checks for it among the activities it tracks.
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
