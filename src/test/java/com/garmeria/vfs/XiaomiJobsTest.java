/*
 * Drives each AdFlags ad job from its call to the game's AdCallback and records, in order, every
 * code the callback receives in codes. Each test does three things before it calls an AdFlags
 * entry point and drains the main looper: it saves a config answer for one placement, seeds an
 * AdCache with the SlotKey the handler reads, and puts a ready ad into one of AdManager5's
 * per-slot lists. Some state is shared static state: the persistent cache, AdConfigUtil.lastTimes,
 * AdFlags.lastSplashTime, the AdManager5 singleton and the caches on the default config. setUp and
 * tearDown reset it, so one test's answers and ads do not reach the next.
 */
package com.garmeria.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.garmeria.ads.AdCache;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdConfigUtil;
import com.garmeria.ads.AdManager5;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.PersistentCache;
import com.garmeria.ads.SlotKey;
import com.garmeria.ads.TemplateAdGroup;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The Xiaomi jobs of AdFlags, each from its AdFlags call to the game's callback. A job's config answer is saved the
// way the project saves one; its keys are "" as the code reads them while they are hidden, so the slot list the
// handler takes is put into the handler's AdCache (AdCache cannot parse a list with its separator hidden), and the
// Xiaomi ad comes from AdManager5's cache of earlier answers (its own slot lists are unreadable for the same reason).
@RunWith(RobolectricTestRunner.class)
public class XiaomiJobsTest {
    /**
     * Codes in the order the callback got them; each test compares the whole list, so an extra or
     * a missing report fails it.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };
    /**
     * This is the shared default AdSettings instance itself, not a copy, so every flag or cache
     * changed here must be put back in tearDown.
     */
    private final AdConfig config = AdSettings.defaultInstance;
    private Activity activity;
    private AdManager5 manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersistentCache.flush(activity);
        AdConfigUtil.lastTimes.clear();
        // Both flags start false; only the two template tests turn adEnabled on, and tearDown
        // turns it off again.
        config.adEnabled = config.adRequestThrottlingEnabled = false;
        AdFlags.lastSplashTime = 0;
        // The singleton is cleared before getInstance, so this test works on the manager returned
        // after the reset and not on one an earlier test filled.
        AdManager5.instance = null;
        manager = AdManager5.getInstance();
    }

    @After
    public void tearDown() {
        // All three caches that answer() or the template tests fill are emptied, since they hang
        // off the static default config.
        for (AdCache cache : new AdCache[]{config.slotCache, config.defaultCache, config.showCounter}) {
            cache.setAds(new ArrayList());
        }
        config.adEnabled = false;
        config.adLimitKey = null;
        AdManager5.instance = null;
    }

    /**
     * Saves a config answer for the placement slot, then replaces the cache's contents with
     * exactly one SlotKey of the given type naming the mediation slot, so the handler has a single
     * slot to ask for.
     */
    private void answer(String slot, AdCache cache, int type, String xiaomiSlot) {
        AdConfig.applyConfig(config, activity, slot, "{\"\":1}");
        // Wrapping in a new ArrayList gives setAds a resizable list; the Arrays.asList view alone
        // is fixed-size and throws on add or remove.
        cache.setAds(new ArrayList<>(Arrays.asList(new SlotKey(type, xiaomiSlot))));
    }

    /**
     * Only the position id is set; it is the same name under which the tests key the manager's ad
     * lists, which is how the handler's slot and the seeded ad meet.
     */
    private static MMAdConfig adConfig(String slot) {
        MMAdConfig c = new MMAdConfig();
        c.adPositionId = slot;
        return c;
    }

    /**
     * One full-screen interstitial under slot; the interstitial, splash, video, feed and preload
     * jobs below all take their ad from this list.
     */
    private void cacheInterstitial(String slot) {
        manager.interstitialLists.put(slot, new ArrayList<>(Arrays.asList(new MMFullScreenInterstitialAd(adConfig(slot), "0"))));
    }

    /**
     * Runs the main looper's pending work five times over, so work posted while earlier work runs
     * is also done before codes is checked.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadRewardVideoShowsTheAdAndReportsShownClickedCompleteRewardClosed() {
        // A type 5 slot in slotCache; the reward ad is seeded under the same mediation slot name
        // so the handler finds it.
        answer(AdConfig.REWARD_VIDEO_PLACEMENT_ID, config.slotCache, 5, "mi-reward");
        manager.rewardVideoLists.put("mi-reward", new ArrayList<>(Arrays.asList(new MMRewardVideoAd(adConfig("mi-reward"), "0"))));
        AdFlags.loadRewardVideo(activity, callback, "", 1000);
        idle();
        // The template tests below show 4 arriving on a click and 2 on the close; here the ad also
        // reports 5 and 6 between them.
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
        // The shown ad is used up: nothing is ready once it has closed.
        assertFalse(AdFlags.isRewardReady());
    }

    @Test
    public void loadRewardVideoWithoutAnAdFails() {
        // Same answer as above but rewardVideoLists stays empty, so the callback gets 3 alone,
        // with no shown or closed code.
        answer(AdConfig.REWARD_VIDEO_PLACEMENT_ID, config.slotCache, 5, "mi-reward");
        AdFlags.loadRewardVideo(activity, callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(3), codes);
    }

    @Test
    public void loadInterstitialShowsTheAd() {
        // Interstitial, video and feed placements all answer with a type 2 slot in slotCache.
        answer(AdConfig.INTERSTITIAL_PLACEMENT_ID, config.slotCache, 2, "mi-inter");
        cacheInterstitial("mi-inter");
        AdFlags.loadInterstitial(activity, callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void loadSplashShowsTheAd() {
        // Splash uses type 6 but is still fed from the interstitial list.
        answer(AdConfig.SPLASH_PLACEMENT_ID, config.slotCache, 6, "mi-splash");
        cacheInterstitial("mi-splash");
        AdFlags.loadSplash(activity, callback);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void loadVideoAdShowsTheAd() {
        answer(AdConfig.VIDEO_PLACEMENT_ID, config.slotCache, 2, "mi-video");
        cacheInterstitial("mi-video");
        AdFlags.loadVideoAd(activity, callback);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void loadFeedAdShowsTheAd() {
        answer(AdConfig.FEED_PLACEMENT_ID, config.slotCache, 2, "mi-feed");
        cacheInterstitial("mi-feed");
        AdFlags.loadFeedAd(activity, callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void loadSplashAdShowsTheAd() {
        // The preload placement reads its slot from defaultCache instead of slotCache, with type
        // 4; loadSplashWithTimeout below does the same.
        answer(AdConfig.PRELOAD_PLACEMENT_ID, config.defaultCache, 4, "mi-splash");
        cacheInterstitial("mi-splash");
        AdFlags.loadSplashAd(activity, callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void loadSplashWithTimeoutShowsTheAd() {
        answer(AdConfig.SPLASH_TIMEOUT_PLACEMENT_ID, config.defaultCache, 4, "mi-splash");
        cacheInterstitial("mi-splash");
        AdFlags.loadSplashWithTimeout(activity, callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    // The feed jobs reach AdManager5.loadFeedAd, whose dispatcher hands out only ads of the slots the request listed;
    // that list is unreadable while the separator is hidden, so a cached feed ad is not used and the job fails (3).
    @Test
    public void showBannerAndAtRandomPositionEndInTheFeedDispatchersFailure() {
        answer(AdConfig.BANNER_PLACEMENT_ID, config.slotCache, 9, "mi-banner");
        // A feed ad is cached under the very slot name the handler gets, so the failure cannot
        // come from an empty list.
        manager.feedLists.put("mi-banner", new ArrayList<>(Arrays.asList(new MMFeedAd(adConfig("mi-banner"), "0"))));
        AdFlags.showBanner(activity, callback, "", 21);
        idle();
        AdFlags.showBannerAtRandomPosition(activity, callback, "", 51, 85);
        idle();
        // One 3 per call, and neither job reports shown or closed.
        assertEquals(Arrays.asList(3, 3), codes);
    }

    /**
     * Clicks the template ad's view and then the close view inside it, running the looper after
     * each so each code lands before the next step; at the end the ad view must be gone from box.
     */
    private static void clickAndClose(FrameLayout box) {
        View ad = box.findViewWithTag(MMTemplateAd.VIEW_TAG);
        ad.performClick();
        idle();
        ad.findViewWithTag(MMTemplateAd.CLOSE_TAG).performClick();
        idle();
        assertEquals(null, box.findViewWithTag(MMTemplateAd.VIEW_TAG));
    }

    /**
     * Seeds one TemplateAdGroup whose new FrameLayout is also set on the ad config as its template
     * container, and returns it so the test can find the rendered ad inside.
     */
    private FrameLayout cacheTemplate(String slot) {
        TemplateAdGroup group = new TemplateAdGroup();
        group.container = new FrameLayout(activity);
        MMAdConfig c = adConfig(slot);
        c.setTemplateContainer(group.container);
        group.templateAds = new ArrayList<>(Arrays.asList(new MMTemplateAd(c, "0")));
        manager.templateLists.put(slot, new ArrayList<>(Arrays.asList(group)));
        return group.container;
    }

    @Test
    public void showBannerInContainerShowsTheTemplateAdThatReportsClickAndClose() {
        // Only these template tests turn adEnabled on and set adLimitKey; tearDown restores both.
        config.adEnabled = true;
        config.adLimitKey = "0";
        // The container placement answers through showCounter with type 0.
        answer(AdConfig.CONTAINER_PLACEMENT_ID, config.showCounter, 0, "mi-tpl");
        FrameLayout box = cacheTemplate("mi-tpl");
        FrameLayout parent = new FrameLayout(activity);
        // parent is a separate layout; the ad is looked for in box, the container the seeded group
        // carries.
        AdFlags.showBannerInContainer(activity, parent, callback, "", 1000);
        idle();
        // 12 comes before 1 here; the native banner test below gets 1 alone.
        assertEquals(Arrays.asList(12, 1), codes);
        clickAndClose(box);
        // The click adds 4 and the close adds 2.
        assertEquals(Arrays.asList(12, 1, 4, 2), codes);
    }

    @Test
    public void showNativeBannerShowsTheFloatTemplateAd() {
        config.adEnabled = true;
        config.adLimitKey = "0";
        // Type 1 in showCounter for the native placement, with the same template slot as the test
        // above.
        answer(AdConfig.NATIVE_PLACEMENT_ID, config.showCounter, 1, "mi-tpl");
        FrameLayout box = cacheTemplate("mi-tpl");
        AdFlags.showNativeBanner(activity, new FrameLayout(activity), callback, "", 1000);
        idle();
        assertEquals(Arrays.asList(1), codes);
        clickAndClose(box);
        assertEquals(Arrays.asList(1, 4, 2), codes);
    }
}
