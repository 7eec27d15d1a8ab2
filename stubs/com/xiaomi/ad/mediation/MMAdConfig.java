// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.MMAdConfig (the request of a load).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public boolean videoEnableUserControl;
    public int splashAdTimeOut;
    public Orientation interstitialOrientation;
    public String adPositionId;
    private ViewGroup container;

    /**
     * The activity setters ignore their argument here, while the SDK keeps the activity to show
     * the ad.
     */
    public void setRewardVideoActivity(Activity activity) {
    }

    public void setFeedActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setSplashActivity(Activity activity) {
    }

    public void setSplashContainer(ViewGroup container) {
        this.container = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
