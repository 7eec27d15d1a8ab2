/*
 * Runs the example game's ad jobs once the remote config answers. onCreate hands
 * AdFlags.handlePermissionResult a granted result and a login listener, and that listener's
 * callback calls runJobs. runJobs prints what the query methods return and fires the permission
 * helpers with fixed codes. It then starts each load and show job with a printing() callback, so
 * every result code in the output carries its job's name.
 */
package example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.garmeria.ads.MiLoginListener;
import com.garmeria.vfs.AdFlags;
import com.zenberix.activity.BaseActivity;

/** The game's launcher activity: asks for the remote config, then calls the AdFlags jobs and prints each result. */
public class ExampleActivity extends BaseActivity {
    static AdCallback printing(String job) {
        return new AdCallback() {
            @Override
            public void result(int code) {
                System.out.println(job + " -> result " + code);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured here because inside the anonymous listener below, this would
        // refer to the listener, not the activity.
        final Activity activity = this;
        // Request code 0 with one result of 0, which is PackageManager.PERMISSION_GRANTED.
        AdFlags.handlePermissionResult(this, 0, new int[]{0}, new MiLoginListener() {
            @Override
            public void loginMi() {
                System.out.println("remote config -> login asked");
            }

            @Override
            public void callback(boolean ok, boolean login, String rewardId, String splashId, String interstitialId,
                                 String appKey) {
                System.out.println("remote config -> ok=" + ok + " login=" + login + " ids=" + rewardId + ","
                        + splashId + "," + interstitialId + " appKey=" + appKey);
                // The jobs start from here, and only after the config answer arrives, whether ok
                // is true or false.
                runJobs(activity);
            }
        });
    }

    static void runJobs(Activity activity) {
        System.out.println("isRewardReady -> " + AdFlags.isRewardReady());
        System.out.println("canShowAd(0) -> " + AdFlags.canShowAd(0));
        System.out.println("isBannerEnabled(9) -> " + AdFlags.isBannerEnabled(9));
        System.out.println("getPlacementIds -> " + AdFlags.getPlacementIds());
        System.out.println("getRefreshInterval -> " + AdFlags.getRefreshInterval());
        System.out.println("randomDelay -> " + AdFlags.randomDelay() + ", then " + AdFlags.randomDelay());
        System.out.println("getTopActivity -> " + AdFlags.getTopActivity());
        AdFlags.requestPermissions(activity);
        // Code 100 with a result of -1, which is PackageManager.PERMISSION_DENIED, replays a
        // refused permission answer.
        AdFlags.onPermissionGranted(activity, 100, new int[]{-1});
        AdFlags.requestStoragePermissionIfDue(activity);
        System.out.println("permission requests -> done");
        AdFlags.preloadAd(activity, "preload");
        AdFlags.loadInterstitial(activity, printing("loadInterstitial"), "", 0);
        AdFlags.loadRewardVideo(activity, printing("loadRewardVideo"), "", 0);
        AdFlags.loadVideoAd(activity, printing("loadVideoAd"));
        AdFlags.loadFeedAd(activity, printing("loadFeedAd"), "", 0);
        AdFlags.loadSplash(activity, printing("loadSplash"));
        AdFlags.loadSplashAd(activity, printing("loadSplashAd"), "", 0);
        AdFlags.showBannerAtRandomPosition(activity, printing("showBannerAtRandomPosition"), "", 21, 85);
        // Each view job is given a new FrameLayout that this code does not attach to the
        // activity's layout.
        AdFlags.showNativeBanner(activity, new FrameLayout(activity), printing("showNativeBanner"), "", 0);
        AdFlags.showBannerInContainer(activity, new FrameLayout(activity), printing("showBannerInContainer"), "", 0);
    }
}
