/*
 * Each test runs in a BaseActivity with HttpHelper.instance set to the recording Server. reset()
 * runs in both setUp and tearDown to put the shared config, its stores, AdConfigUtil's timers, the
 * AdFlags statics and the activity tracker back to their start values. Work passes from the HTTP
 * executor to the main looper to the config executor, so idle() drains all three in turn. Results
 * records the codes a job's callback receives.
 */
package com.garmeria.vfs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.garmeria.ads.AdActivityTracker;
import com.garmeria.ads.AdCache2;
import com.garmeria.ads.AdCacheStore;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdConfigUtil;
import com.garmeria.ads.AdPolicy;
import com.garmeria.ads.AdRequestManager;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.AppAdHelper;
import com.garmeria.ads.CrashReporter;
import com.garmeria.ads.ErrorBackoffCallback2;
import com.garmeria.ads.HttpHelper;
import com.garmeria.ads.HttpHelperImpl;
import com.garmeria.ads.MiLoginListener;
import com.garmeria.ads.PersistentCache;
import com.garmeria.ads.RewardLoadResponseHandler;
import com.garmeria.ads.RewardResponseHandler;
import com.zenberix.activity.BaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// The jobs of AdFlags and the rules they rest on. The config server is outside: a job's config answer is given the
// way the project saves one (AdConfig.applyConfig), or by a recording HttpHelper standing for the server. The
// answers key everything under "" as the code reads its keys while they are hidden.
@RunWith(RobolectricTestRunner.class)
public class AdFlagsTest {
    /**
     * Records the params of every request and returns the same answer each time.
     */
    static final class Server extends HttpHelper {
        /**
         * A copy-on-write list, since requests may be made off the test thread while the test
         * reads the list.
         */
        final List<String> asked = new CopyOnWriteArrayList<>();
        final String answer;

        Server(String answer) {
            this.answer = answer;
        }

        @Override
        public String request(Context context, String url, String params) {
            asked.add(params);
            return answer;
        }
    }

    static final class Results extends AdCallback {
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void result(int code) {
            codes.add(code);
        }
    }

    private final AdConfig config = AdSettings.defaultInstance;
    /**
     * The server's answer; the preload check below sees it saved verbatim.
     */
    private final Server server = new Server("{\"\":7}");
    private Activity activity;
    /**
     * Kept because initSdk installs CrashReporter as the default handler, and tearDown puts the
     * original back.
     */
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        HttpHelper.instance = server;
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // reset() runs after the activity exists, because it flushes PersistentCache with that
        // activity.
        reset();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        reset();
        HttpHelper.instance = null;
    }

    // The shared config and caches outlive a test: back to their start values.
    private void reset() {
        PersistentCache.flush(activity);
        config.configStore.entries.clear();
        config.responseStore.entries.clear();
        AdConfigUtil.lastTimes.clear();
        config.adEnabled = config.adRequestThrottlingEnabled = config.rewardReady = config.delayApplied = false;
        config.ratioConfig.configJson = null;
        config.ratioConfig.ratioMap.clear();
        config.bannerKey = config.adLimitKey = config.bannerEnabledKey = config.placementIds = null;
        // Chained assignments set all five fields to 0.
        config.currentIndex = config.splashTimeout = config.flag = config.refreshFactor = config.delayFactor = 0;
        // -1 marks these values as not yet drawn; with a zero factor, the getters answer -1 as
        // well.
        config.refreshIntervalMillis = config.delayMillis = -1;
        AdFlags.lastSplashTime = AdFlags.feedMinInterval = 0;
        AdActivityTracker.getInstance().appInBackground = false;
    }

    // Runs the main looper and the two background executors until the work passed between them is done.
    private static void idle() throws Exception {
        // Three rounds, because one round's work can queue more work on an executor already
        // drained in that round.
        for (int i = 0; i < 3; i++) {
            HttpHelper.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            AdSettings.defaultInstance.executor.submit(() -> { }).get();
        }
    }

    /**
     * Stores an answer for a slot the same way the project does after a server reply, so jobs find
     * it saved.
     */
    private void save(String slot, String json) {
        AdConfig.applyConfig(config, activity, slot, json);
    }

    @Test
    public void initSdkSetsTheCrashReporterTrackerCachesAndPolicy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Activity> resumed = new ArrayList<>();
        // Cleared so initSdk runs its setup again in this test.
        AdFlags.initialized = false;
        AdFlags.initSdk(app, resumed::add);

        // The crash reporter is installed and started at once, but it only counts as initialized
        // after the executors run.
        assertSame(CrashReporter.instance, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(CrashReporter.instance.started);
        idle();
        assertTrue(CrashReporter.instance.initialized);
        // initSdk replaces the test's Server with the real HttpHelperImpl.
        assertTrue(HttpHelper.instance instanceof HttpHelperImpl);
        assertSame(app, config.appContext);
        assertTrue(AdPolicy.INSTANCE.started);
        assertNotNull(PersistentCache.instance);
        assertNotNull(AdCacheStore.instance);
        assertNotNull(AdCache2.instance);

        Activity started = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The listener given to initSdk receives each activity resumed after it.
        assertEquals(Arrays.asList(started), resumed);
        assertTrue(AdActivityTracker.getInstance().foreground);
    }

    @Test
    public void configAnswerComesFromTheSaveFirstThenFromTheServerWhichIsSaved() throws Exception {
        save(AdConfig.INTERSTITIAL_PLACEMENT_ID, "{\"\":4}");
        Results results = new Results();
        AdFlags.loadInterstitial(activity, results, "", 0);
        idle();
        // currentIndex takes the saved 4, and the server is never asked.
        assertEquals(4, config.currentIndex);
        assertTrue(server.asked.isEmpty());
        // The answer lists no slot the code can read, so the handler reports the failure.
        assertEquals(Arrays.asList(3), results.codes);

        // An empty saved value leaves preload with nothing usable, so it asks the server.
        PersistentCache.put(activity, AdConfig.PRELOAD_PLACEMENT_ID, "");
        AdFlags.preloadAd(activity, "slot");
        idle();
        // The server is asked with the placement id as params, and its answer is then saved under
        // that id.
        assertEquals(Arrays.asList(AdConfig.PRELOAD_PLACEMENT_ID), server.asked);
        assertEquals("{\"\":7}", PersistentCache.get(activity, AdConfig.PRELOAD_PLACEMENT_ID));
    }

    @Test
    public void everyLoadAndShowCallReachesItsResponseHandler() throws Exception {
        // Each of the nine slots is saved with 5 under the "" key.
        for (String slot : new String[]{AdConfig.SPLASH_PLACEMENT_ID, AdConfig.SPLASH_TIMEOUT_PLACEMENT_ID,
                AdConfig.PRELOAD_PLACEMENT_ID, AdConfig.REWARD_VIDEO_PLACEMENT_ID, AdConfig.VIDEO_PLACEMENT_ID,
                AdConfig.FEED_PLACEMENT_ID, AdConfig.BANNER_PLACEMENT_ID, AdConfig.NATIVE_PLACEMENT_ID,
                AdConfig.CONTAINER_PLACEMENT_ID}) {
            save(slot, "{\"\":5}");
        }
        // Ads on, and a limit key of "0", let the calls below through to their handlers.
        config.adEnabled = true;
        config.adLimitKey = "0";
        Results results = new Results();
        config.currentIndex = 0;
        AdFlags.loadRewardVideo(activity, results, "", 0);
        idle();
        // The reward-video job read the saved 5 into currentIndex.
        assertEquals(5, config.currentIndex);
        config.currentIndex = 0;
        AdFlags.loadVideoAd(activity, results);
        AdFlags.loadFeedAd(activity, results, "", 0);
        AdFlags.loadSplash(activity, results);
        idle();
        assertEquals(5, config.currentIndex);

        // A zero lastSplashTime keeps the splash job from being held back by an earlier splash.
        AdFlags.lastSplashTime = 0;
        AdFlags.loadSplashAd(activity, results, "", 0);
        idle();
        // The splash job takes 5 from its saved answer as the splash timeout.
        assertEquals(5, config.splashTimeout);
        config.splashTimeout = 0;
        AdFlags.lastSplashTime = 0;
        AdFlags.loadSplashWithTimeout(activity, results, "", 0);
        idle();
        assertEquals(5, config.splashTimeout);

        AdFlags.showNativeBanner(activity, new FrameLayout(activity), results, "", 0);
        idle();
        // Both banner jobs take 5 from their saved answers into flag.
        assertEquals(5, config.flag);
        config.flag = 0;
        AdFlags.showBannerInContainer(activity, new FrameLayout(activity), results, "", 0);
        idle();
        assertEquals(5, config.flag);

        // No config was asked from the server; what went out are the handlers' reports of answers they could not use.
        int reports = server.asked.size();
        // Each report sent is a JSON array of objects.
        for (String sent : server.asked) {
            assertTrue(sent.startsWith("[{"));
        }
        // The random-position banner adds exactly one request to the server.
        AdFlags.showBannerAtRandomPosition(activity, results, "", 21, 85);
        idle();
        assertEquals(reports + 1, server.asked.size());
        // Each call ended in its handler's failure (3; the splash ones then 8).
        assertEquals(Arrays.asList(3, 3, 3, 3, 3, 8, 3, 8, 3, 3, 3), results.codes);
    }

    @Test
    public void theLayersOwnAdHandlersReportAnAnswerTheyCannotParse() {
        Results results = new Results();
        AdRequestManager own = new AdRequestManager();
        new RewardLoadResponseHandler(own, results, activity, new FrameLayout(activity)).onResult("not json");
        new RewardResponseHandler(own, results, activity).onResult("not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3, 3), results.codes);
    }

    @Test
    public void ratioBlocksAndBannerSwapsRefuseBeforeTheConfigIsAsked() throws Exception {
        // A ratio config with keyAlpha at 100 blocks these calls before any config is asked.
        config.ratioConfig.configJson = "x";
        config.ratioConfig.ratioMap.put(config.ratioConfig.keyAlpha, 100);
        Results results = new Results();
        AdFlags.loadInterstitial(activity, results, "", 0);
        AdFlags.loadRewardVideo(activity, results, "", 0);
        AdFlags.showBanner(activity, results, "", 21);
        AdFlags.lastSplashTime = 0;
        AdFlags.loadSplashAd(activity, results, "", 0);
        // All five are refused at once, with no idle: four with 3 and the splash with 8.
        assertEquals(Arrays.asList(3, 3, 3, 3, 8), results.codes);

        // With the ratio at 0, a bannerKey of "2" still refuses the interstitial; with bannerKey
        // null it goes on to ask the config.
        config.ratioConfig.ratioMap.put(config.ratioConfig.keyAlpha, 0);
        config.bannerKey = "2";
        AdFlags.loadInterstitial(activity, results, "", 0);
        config.bannerKey = null;
        AdFlags.loadInterstitial(activity, results, "", 0);
        idle();
        assertEquals(Arrays.asList(3, 3, 3, 3, 8, 3, 3), results.codes);
        // Only the last interstitial call reached the server.
        assertEquals(Arrays.asList(AdConfig.INTERSTITIAL_PLACEMENT_ID), server.asked);
    }

    @Test
    public void throttleRefusesWithinTheIntervalAndBacksOffOnTheMarkedError() throws Exception {
        // Throttling on, with a 30 s minimum between feed loads.
        config.adRequestThrottlingEnabled = true;
        AdFlags.feedMinInterval = 30000;
        Results first = new Results();
        Results second = new Results();
        AdFlags.loadFeedAd(activity, first, "", 0);
        AdFlags.loadFeedAd(activity, second, "", 0);
        // The second load comes within the interval and is refused at once, before any idle.
        assertEquals(Arrays.asList(3), second.codes);
        idle();
        assertEquals(Arrays.asList(3), first.codes);
        // Only the first load asked the server, and it failed with 3 because its answer names no
        // usable slot.
        assertEquals(1, server.asked.size());
        // A failure without the marked error code resets the interval.
        assertEquals(0, AdFlags.feedMinInterval);

        ErrorBackoffCallback2 backoff = new ErrorBackoffCallback2(new Results());
        // With the marked error code set, each failure (3) backs off: first to 30000, then up by
        // 5000 to 35000; a success (1) resets it to 0.
        backoff.mExternalErrorCode = "";
        backoff.result(3);
        assertEquals(30000, AdFlags.feedMinInterval);
        backoff.result(3);
        assertEquals(35000, AdFlags.feedMinInterval);
        backoff.result(1);
        assertEquals(0, AdFlags.feedMinInterval);

        // tryAcquire allows one acquire per key per 1000 ms, then allows another once a second has
        // passed on the looper's clock.
        assertTrue(AdConfigUtil.tryAcquire("k", 1000));
        assertFalse(AdConfigUtil.tryAcquire("k", 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AdConfigUtil.tryAcquire("k", 1000));
    }

    @Test
    public void rewardReadinessLimitsAndPlacementIds() {
        config.rewardReady = false;
        assertFalse(AdFlags.isRewardReady());
        config.rewardReady = true;
        // After 2 s, readiness is answered true once; the very next call answers false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AdFlags.isRewardReady());
        assertFalse(AdFlags.isRewardReady());

        config.adEnabled = false;
        assertFalse(AdFlags.canShowAd(0));
        config.adEnabled = true;
        // With a limit key of "0,9:0", type 0 may show but type 9 may not in the foreground; in
        // the background, type 9 is allowed.
        config.adLimitKey = "0,9:0";
        assertTrue(AdFlags.canShowAd(0));
        assertFalse(AdFlags.canShowAd(9));
        AdActivityTracker.getInstance().appInBackground = true;
        assertTrue(AdFlags.canShowAd(9));
        AdActivityTracker.getInstance().appInBackground = false;

        // With no banner key, every type is enabled; with "9", only type 9 is.
        config.bannerEnabledKey = null;
        assertTrue(AdFlags.isBannerEnabled(3));
        config.bannerEnabledKey = "9";
        assertTrue(AdFlags.isBannerEnabled(9));
        assertFalse(AdFlags.isBannerEnabled(3));

        config.placementIds = null;
        // With no placement ids set, the list returned is empty rather than null.
        assertTrue(AdFlags.getPlacementIds().isEmpty());
    }

    @Test
    public void randomDelayAndRefreshIntervalStayInTheirBounds() {
        config.refreshIntervalMillis = -1;
        config.refreshFactor = 0;
        assertEquals(-1, AdFlags.getRefreshInterval());
        // A factor of 30 gives intervals in [15000, 45000), that is 30 s ± 50%.
        config.refreshFactor = 30;
        for (int i = 0; i < 50; i++) {
            int interval = AdFlags.getRefreshInterval();
            assertTrue(interval >= 15000 && interval < 45000);
        }
        config.refreshIntervalMillis = -1;
        // A factor of 2 draws refreshIntervalMillis in [10000, 20000), and the interval returned
        // stays within ±50% of it.
        config.refreshFactor = 2;
        int interval = AdFlags.getRefreshInterval();
        assertTrue(config.refreshIntervalMillis >= 10000 && config.refreshIntervalMillis < 20000);
        assertTrue(interval >= config.refreshIntervalMillis / 2 && interval < config.refreshIntervalMillis * 3 / 2);

        config.delayMillis = -1;
        config.delayFactor = 0;
        assertEquals(-1, AdFlags.randomDelay());
        // With a factor of 20, the first delay is 5000; later delays fall in [10000, 30000), that
        // is 20 s ± 50%.
        config.delayFactor = 20;
        config.delayApplied = false;
        assertEquals(5000, AdFlags.randomDelay());
        for (int i = 0; i < 50; i++) {
            int delay = AdFlags.randomDelay();
            assertTrue(delay >= 10000 && delay < 30000);
        }
    }

    @Test
    public void permissionJobsTakeTheirFailurePathWhileThePermissionNamesAndKeysAreHidden() {
        // The permission names are hidden (""), which ActivityCompat refuses, and the refusal time cannot be stored
        // under a hidden key: no request is made, nothing is stored, and the two-day window is never reached.
        ShadowActivity shadow = shadowOf(activity);
        // The request made during onCreate; seeing it unchanged at the end shows no new request
        // was made.
        ShadowActivity.PermissionsRequest onCreate = shadow.getLastRequestedPermission();
        AdFlags.requestPermissions(activity);
        AdFlags.onPermissionGranted(activity, 100, new int[]{PackageManager.PERMISSION_DENIED});
        AdFlags.onPermissionGranted(activity, 200, new int[]{PackageManager.PERMISSION_DENIED});
        AdFlags.requestStoragePermissionIfDue(activity);
        assertSame(onCreate, shadow.getLastRequestedPermission());
        assertEquals("", AdCacheStore.load(activity, AdFlags.storageCheckKey));
        assertEquals("", AdCacheStore.load(activity, AdFlags.permissionCheckKey));
    }

    @Test
    public void handlePermissionResultLogsInWithTheRemoteConfigAndRefusesARepeatWithinFiveSeconds() throws Exception {
        List<String> calls = new ArrayList<>();
        MiLoginListener login = new MiLoginListener() {
            @Override
            public void loginMi() {
                calls.add("login");
            }

            @Override
            public void callback(boolean ok, boolean isLogin, String a, String b, String c, String d) {
                calls.add("callback " + ok);
            }
        };
        // A saved config answer for CONFIG_ID, so the login job does not ask the server.
        save(AdConfig.CONFIG_ID, "{\"\":1}");
        // A zero lastPermissionTime keeps the first call outside the five-second window.
        config.lastPermissionTime = 0;
        AdFlags.handlePermissionResult(activity, 7, new int[]{0}, login);
        idle();
        // The callback reports success first, and the login follows.
        assertEquals(Arrays.asList("callback true", "login"), calls);
        assertEquals(7, AppAdHelper.getScaleValue());
        assertTrue(config.permissionRequested);
        calls.clear();
        // A repeat within five seconds reports false, yet the login still runs.
        AdFlags.handlePermissionResult(activity, 0, new int[]{0}, login);
        assertEquals(Arrays.asList("callback false", "login"), calls);
    }
}
