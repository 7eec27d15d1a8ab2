/*
 * setUp rebuilds the AdManager5 singleton for each test, and tearDown clears the splash holder and
 * feed view left on the shared AdSettings config. Tests put ads straight into the manager's
 * per-slot lists, call the manager or a load listener, idle the main looper, and compare the
 * recorded callback codes.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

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

// The Xiaomi flows from AdManager5 on: cached ads served by weight and reused, the load timeout, a load's answer
// reaching the game's callback through the load listener, and the back-off a -400 error sets.
@RunWith(RobolectricTestRunner.class)
public class XiaomiFlowsTest {
    /**
     * Codes from the game-facing callback, in arrival order.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };
    private Activity activity;
    private AdManager5 manager;
    private final AdConfig config = AdSettings.defaultInstance;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager5.instance = null;
        manager = AdManager5.getInstance();
    }

    @After
    public void tearDown() {
        config.splashAdHolder = null;
        config.currentFeedView = null;
    }

    /**
     * A reward ad for a slot, with its weight given as a string.
     */
    private static MMRewardVideoAd rewardAd(String slot, String weight) {
        MMAdConfig c = new MMAdConfig();
        c.adPositionId = slot;
        return new MMRewardVideoAd(c, weight);
    }

    /**
     * A fresh request listener for position "pos" on the shared config, reporting to the recording
     * callback.
     */
    private RewardVideoListener3 request() {
        return new RewardVideoListener3(config, "pos", callback, activity, "reward", false, 0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cachedRewardVideoIsShownAndEachEventReachesTheCallback() {
        manager.rewardVideoLists.put("s1", new ArrayList<>(Arrays.asList(rewardAd("s1", "0"))));
        manager.loadRewardVideoAd(activity, "", request(), 1000, "scene");
        idle();
        // The ad's whole event run: 1 shown, 4 clicked, 5 video done, then 6, and 2 closed.
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void slotsAreServedByWeightOfTheirFirstAdAndTheRestStaysCached() {
        manager.rewardVideoLists.put("light", new ArrayList<>(Arrays.asList(rewardAd("light", "5"))));
        // "light" has one ad of weight 5; "heavy" has two ads, the first of weight 9.
        manager.rewardVideoLists.put("heavy", new ArrayList<>(Arrays.asList(rewardAd("heavy", "9"), rewardAd("heavy", "1"))));
        RewardVideoListener3 first = request();
        manager.loadRewardVideoAd(activity, "", first, 1000, "scene");
        idle();
        // Heavy's first ad weighs 9, more than light's 5, so heavy is served first.
        assertEquals("heavy", first.currentKey);
        RewardVideoListener3 second = request();
        manager.loadRewardVideoAd(activity, "", second, 1000, "scene");
        idle();
        // Heavy's remaining ad weighs 1, less than light's 5, so light wins this time.
        assertEquals("light", second.currentKey);
        // Light's list emptied and its key was removed, while heavy keeps its weight-1 ad.
        assertEquals(Arrays.asList("heavy"), new ArrayList<>(manager.rewardVideoLists.keySet()));
    }

    @Test
    public void expiredCachedAdsAreDroppedAndTheRequestFails() {
        // The finally block turns the check off again, since the config is shared.
        config.expireCheck = true;
        try {
            manager.rewardVideoLists.put("s1", new ArrayList<>(Arrays.asList(rewardAd("s1", "0"))));
            // 31 minutes pass on the looper's clock, which is enough for the cached ad to count as
            // expired here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
            manager.loadRewardVideoAd(activity, "", request(), 1000, "scene");
            idle();
            assertEquals(Arrays.asList(3), codes);
        } finally {
            config.expireCheck = false;
        }
    }

    @Test
    public void loadThatNeverAnswersTimesOutWithCodeMinus200() {
        // One outstanding load whose timeout task is posted by hand for 500 ms.
        AdRequestState state = new AdRequestState(manager);
        state.adLoader = request();
        state.pendingCount = 1;
        manager.mainHandler.postDelayed(state.timeoutTask, 500);
        // At 400 ms the timeout has not yet fired, so nothing is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Once past 500 ms, the timeout records error -200 and fails the request with 3.
        assertEquals(-200, state.lastError.errorCode);
        assertEquals(Arrays.asList(3), codes);
    }

    @Test
    public void loadAnswerReachesTheLoadListenerWhichShowsTheAd() {
        AdRequestState state = new AdRequestState(manager);
        state.adLoader = request();
        state.pendingCount = 1;
        // The load's answer goes through RewardVideoAdLoadListener with slot key (4, "slotA").
        new MMAdRewardVideo(activity, "slotA").load(new MMAdConfig(),
                new RewardVideoAdLoadListener(manager, state, new SlotKey(4, "slotA"), "scene"));
        idle();
        // The listener records the answered slot as the request's current key.
        assertEquals("slotA", state.adLoader.currentKey);
        assertEquals(Arrays.asList(1, 4, 5, 6, 2), codes);
    }

    @Test
    public void minus400ErrorMarksTheSourceReplaceableOnlyWhenAdsAreOn() {
        // The shared static list is cleared so earlier tests cannot leave keys in it.
        AdCache.slotKeys.clear();
        // With ads off, even a -400 error adds nothing.
        manager.handleLoadError(new MMAdError(-400, "no fill"), "p1");
        assertTrue(AdCache.slotKeys.isEmpty());
        config.adEnabled = true;
        try {
            // With ads on, a -100 error is still ignored.
            manager.handleLoadError(new MMAdError(-100, "no fill"), "p1");
            assertTrue(AdCache.slotKeys.isEmpty());
            manager.handleLoadError(new MMAdError(-400, "no fill"), "p1");
            // Only -400 with ads on adds the source's key.
            assertEquals(Arrays.asList("p1"), AdCache.slotKeys);
        } finally {
            config.adEnabled = false;
            AdCache.slotKeys.clear();
        }
    }

    @Test
    public void feedAdOfARequestedSlotIsShownInItsPopupAndReportsShownAndClick() {
        MMAdConfig c = new MMAdConfig();
        c.adPositionId = "f1";
        manager.feedLists.put("f1", new ArrayList<>(Arrays.asList(new com.xiaomi.ad.mediation.feedad.MMFeedAd(c, "0"))));
        AdLoadState state = new AdLoadState(manager);
        // A type-9 request whose results hold slot "f1", where a feed ad is cached.
        state.adType = 9;
        state.results.add(new SlotKey(9, "f1"));
        // The game's callback is wrapped in ErrorBackoffCallback before it reaches the feed
        // loader.
        state.adRequest = new FeedAdLoader2(10, 10, 0, activity, new ErrorBackoffCallback(callback), config, "pos", "key", "banner");
        // Takes the answered slot from results and hands it to the feed loader.
        state.dispatchResult();
        idle();
        assertEquals("f1", state.adRequest.basePositionId);
        assertEquals(Arrays.asList(1), codes);
        // The feed view shown on the config is clicked directly, which adds 4 after shown.
        config.currentFeedView.performClick();
        idle();
        assertEquals(Arrays.asList(1, 4), codes);
    }
}
