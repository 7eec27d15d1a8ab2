/*
 * Each test resets the AdPreloader and AdManager4 singletons and blanks the shared priorityConfig,
 * and restore() puts back priorityConfig and HttpHelper.instance, because these statics outlive a
 * test. Every result reaches the test through one AdCallback that records codes in arrival order.
 * Ads are loaded with the SDK's TTAdNative through a listener that wraps a loader bound to the
 * preloader, and then requested through the manager.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// CSJ loads through AdManager4 and AdPreloader: an ad answered for a slot is cached under that slot and the next
// request, when its time limit (splashTimeout) ends, is served from that cache and shown; the result codes come in
// the order the ad's events do (1 shown, 4 clicked, 5 video done, 2 closed); a load error is reported (3) and
// gathered into the event-3 batch; a fetched config answer is reused until its time to live ends.
@RunWith(RobolectricTestRunner.class)
public class CsjAdFlowTest {
    /**
     * Result codes in the order the callback received them; the tests compare them against whole
     * lists.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };
    private Activity activity;
    private AdPreloader preloader;
    private AdManager4 manager;
    private TTAdNative sdk;
    /**
     * Taken at construction so restore() can put the shared value back after a test changes it.
     */
    private final String priorityConfig = AdSettings.defaultInstance.priorityConfig;
    private final HttpHelper http = HttpHelper.instance;

    @Before
    public void setUp() {
        // With both singletons nulled, getInstance below builds fresh ones with empty slot caches.
        AdPreloader.instance = null;
        AdManager4.instance = null;
        AdSettings.defaultInstance.priorityConfig = "";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        preloader = AdPreloader.getInstance();
        manager = AdManager4.getInstance();
        sdk = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @After
    public void restore() {
        AdSettings.defaultInstance.priorityConfig = priorityConfig;
        HttpHelper.instance = http;
    }

    /**
     * A slot carrying only a code id; the same id is the key the preloader caches the ad under.
     */
    private static AdSlot slot(String id) {
        return new AdSlot.Builder().setCodeId(id).build();
    }

    /**
     * Idles the main looper for the manager's splashTimeout, so a pending request's time limit
     * ends and it is served from the slot cache.
     */
    private void waitForTimeLimit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.splashTimeout));
    }

    @Test
    public void fullScreenVideoAndInterstitialAreServedFromTheSlotCacheAndShown() {
        sdk.loadFullScreenVideoAd(slot("fs"), new FullScreenVideoLoadListener(new FullScreenVideoLoader(preloader), slot("fs")));
        // Runs the posted load answer, so the ad lands in fullScreenAds under "fs".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, preloader.fullScreenAds.get("fs").size());
        manager.loadFullScreenVideoAd2(activity, callback, "fs", "fs");
        waitForTimeLimit();
        // Shown (1), video done (5), closed (2); there is no click, so no 4.
        assertEquals(Arrays.asList(1, 5, 2), codes);
        // The served ad is taken out, and the slot's key is removed rather than left with an empty
        // list.
        assertFalse(preloader.fullScreenAds.containsKey("fs"));

        codes.clear();
        // The interstitial uses the same full-screen loader and cache; the idle inside
        // waitForTimeLimit also delivers this load.
        sdk.loadFullScreenVideoAd(slot("it"), new FullScreenVideoLoadListener(new FullScreenVideoLoader(preloader), slot("it")));
        manager.loadInterstitialAd(activity, callback, "it", "it");
        waitForTimeLimit();
        assertEquals(Arrays.asList(1, 5, 2), codes);
        // After the interstitial is shown, the manager holds no second full-screen ad.
        assertNull(manager.fullScreenAdSecond);
    }

    @Test
    public void rewardVideoIsServedFromTheSlotCacheAndShown() {
        sdk.loadRewardVideoAd(slot("rw"), new RewardVideoLoadListener(new RewardVideoLoader2(preloader), slot("rw")));
        manager.loadRewardVideoAd2(activity, callback, "rw", "rw");
        waitForTimeLimit();
        assertEquals(Arrays.asList(1, 5, 2), codes);
        assertFalse(preloader.rewardAds.containsKey("rw"));
    }

    @Test
    public void bannerAndTemplateAdsAreShownInTheirContainerAndReportClicks() {
        FrameLayout container = new FrameLayout(activity);
        sdk.loadBannerExpressAd(slot("bn"), new NativeAdLoadListener3(new NativeExpressAdLoader(preloader), slot("bn")));
        manager.loadBannerAd(activity, "bn", "bn", container, callback);
        waitForTimeLimit();
        // The banner view is added to the given container as its first child.
        assertSame(manager.bannerView, container.getChildAt(0));
        manager.bannerView.performClick();
        // A click on the banner adds 4 after the shown code 1.
        assertEquals(Arrays.asList(1, 4), codes);

        codes.clear();
        sdk.loadNativeExpressAd(slot("bn"), new NativeAdLoadListener2(new ExpressAdLoader(preloader), slot("bn")));
        manager.loadNativeExpressAd2(activity, "bn", "bn", 1, callback, 0);
        waitForTimeLimit();
        // A template ad reports only shown (1) here.
        assertEquals(Arrays.asList(1), codes);
        // The template ad is not placed in the container, and the earlier banner is gone from it.
        assertEquals(0, container.getChildCount());
        // Its parent's parent is the activity's decor view, so it sits on the window rather than
        // in the container.
        assertSame(activity.getWindow().getDecorView(), ((View) manager.bannerView.getParent()).getParent());
    }

    @Test
    public void aLoadErrorIsReportedAndGatheredIntoTheEventBatch() throws Exception {
        AdSettings.defaultInstance.priorityConfig = "3:2";
        FullScreenVideoLoader loader = new FullScreenVideoLoader(preloader);
        // The loader is given the game-facing listener and one outstanding load, so this load's
        // answer ends the request.
        loader.listener = new FullScreenVideoLoader2(activity, callback, manager);
        loader.pendingCount = 1;
        // The empty code id makes this load fail.
        sdk.loadFullScreenVideoAd(slot(""), new FullScreenVideoLoadListener(loader, slot("")));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the report work queued on the manager's report executor.
        manager.reportExecutor.submit(() -> { }).get();
        assertEquals(Arrays.asList(3), codes);
        // The failure is held in pendingReports under event 3 as a batch of one.
        assertEquals(1, ((List) manager.pendingReports.get(3)).size());
        // A further event-3 report flushes the batch, so the key is removed.
        manager.reportEvent(activity, "x", "", "", 3, "again");
        manager.reportExecutor.submit(() -> { }).get();
        assertFalse(manager.pendingReports.containsKey(3));
    }

    @Test
    public void aConfigAnswerTheHandlersCannotLoadEndsInFailure() {
        // An answer that is not JSON makes each handler fail with 3.
        new AdResponseHandler7(activity, callback, manager).onResult("not json");
        new AdResultCallback2(manager, callback, "", "x", activity).onResult("not json");
        // a slot of a type the handler has no load for (0, a banner)
        manager.responseCache.setAds(new ArrayList<>(Arrays.asList(new SlotKey(0, "bn"))));
        // A parseable answer still fails when the only cached slot is of type 0, which the handler
        // cannot load.
        new AdResponseHandler7(activity, callback, manager).onResult("{\"\":1}");
        manager.cache.setAds(new ArrayList<>(Arrays.asList(new SlotKey(0, "bn"))));
        new AdResultCallback2(manager, callback, "", "x", activity).onResult("{\"\":1}");
        // Four failures, one for each onResult call above.
        assertEquals(Arrays.asList(3, 3, 3, 3), codes);
    }

    @Test
    public void aFetchedAnswerIsReusedUntilItsTimeToLiveEnds() throws Exception {
        // A fresh AdManager2, so its executor and stored answers start empty.
        AdManager2.instance = null;
        List<String> requests = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        HttpHelper.instance = new HttpHelper() {
            @Override
            public String request(Context context, String url, String params) {
                requests.add(params);
                return "{\"\":1}";
            }
        };
        StringCallback collect = answers::add;
        // Three fetches. After each one, the test drains the HTTP executor, the main looper and
        // AdManager2's executor, so the fetch is complete before the next.
        for (int i = 0; i < 3; i++) {
            manager.fetchAdCode(activity, "code", collect);
            HttpHelper.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            AdManager2.getInstance().singleExecutor.submit(() -> { }).get();
            // Moves Robolectric's clock on by 1 ms between fetches.
            SystemClock.sleep(1);
        }
        // Two requests for three answers: one fetch was answered from the kept answer instead of
        // the server.
        assertEquals(Arrays.asList("code", "code"), requests);
        assertEquals(3, answers.size());
    }
}
