package com.game.privacy;

import android.app.Activity;
import android.content.Intent;

// The privacy module's entry (PrivacyClickListener): opens the privacy policy page.
public final class PrivacyManager {
    private static final PrivacyManager instance = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return instance;
    }

    public void gotoPrivacyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }
}
