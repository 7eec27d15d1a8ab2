package example;

import android.app.Application;

import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdSettings;
import com.garmeria.vfs.AdFlags;

/** The game's Application: gives the ad layer its config answers (as the layer saves them) and starts it. */
public class ExampleApp extends Application {
    /** The config the server would answer; its keys are hidden in the code, which reads them all as "". */
    public static final String REMOTE_CONFIG = "{\"\":30}", SLOT_CONFIG = "{\"\":5}";

    @Override
    public void onCreate() {
        super.onCreate();
        AdConfig config = AdSettings.defaultInstance;
        AdConfig.applyConfig(config, this, AdConfig.CONFIG_ID, REMOTE_CONFIG);
        for (String slot : new String[]{AdConfig.SPLASH_PLACEMENT_ID, AdConfig.SPLASH_TIMEOUT_PLACEMENT_ID,
                AdConfig.PRELOAD_PLACEMENT_ID, AdConfig.INTERSTITIAL_PLACEMENT_ID, AdConfig.REWARD_VIDEO_PLACEMENT_ID,
                AdConfig.VIDEO_PLACEMENT_ID, AdConfig.FEED_PLACEMENT_ID, AdConfig.BANNER_PLACEMENT_ID,
                AdConfig.NATIVE_PLACEMENT_ID, AdConfig.CONTAINER_PLACEMENT_ID}) {
            AdConfig.applyConfig(config, this, slot, SLOT_CONFIG);
        }
        AdFlags.initSdk(this, activity -> System.out.println("resumed: " + activity.getClass().getSimpleName()));
    }
}
