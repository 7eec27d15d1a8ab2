package com.game.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.garmeria.ads.ResourceIds2;

// The privacy policy page PrivacyManager opens (layout activity_privacy_policy).
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_privacy_policy);
    }
}
