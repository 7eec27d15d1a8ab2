/*
 * Starts PortraitSplashActivity with or without a channel extra and checks when it finishes.
 * During each test HttpHelper.instance is a replacement that records each request's params and
 * blocks on a latch until the test releases it. Blocking lets a test see the activity still open
 * while its load is in flight; reset releases the latch and restores the saved helper.
 */
package com.mi.mobilead.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garmeria.ads.AdManager2;
import com.garmeria.ads.AdManager4;
import com.garmeria.ads.HttpHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The splash screen: without its extras it closes at once; with them it asks AdManager4 for the splash's ad code
// and closes when that load ends (hidden keys and channel are "" at run time, so the extra "" -> "" is its channel);
// with another channel it waits for its 15 s timer.
@RunWith(RobolectricTestRunner.class)
public class PortraitSplashActivityTest {
    /**
     * Params of each request, added under a lock because the replacement may be called off the
     * test thread.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Single-count latch: once counted down, every waiting and later request returns at once.
     */
    private final CountDownLatch answer = new CountDownLatch(1);
    /**
     * The helper in place before the test, put back in reset.
     */
    private final HttpHelper http = HttpHelper.instance;

    @Before
    public void answerConfigRequests() {
        // Both singletons are cleared, so managers used in this test are built after the
        // replacement helper is in place.
        AdManager2.instance = null;
        AdManager4.instance = null;
        HttpHelper.instance = new HttpHelper() {
            @Override
            public String request(Context context, String url, String params) throws Exception {
                synchronized (requests) {
                    requests.add(params);
                }
                answer.await();
                return "{\"\":1}";
            }
        };
    }

    @After
    public void reset() {
        // Releases any request still blocked, so no thread is left waiting after the test.
        answer.countDown();
        HttpHelper.instance = http;
    }

    private PortraitSplashActivity start(String channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortraitSplashActivity.class);
        if (channel != null) {
            // The extra is stored under the empty-string key.
            intent.putExtra("", channel);
        }
        return Robolectric.buildActivity(PortraitSplashActivity.class, intent).setup().get();
    }

    @Test
    public void withoutExtrasItFinishesAtOnce() {
        assertTrue(start(null).isFinishing());
    }

    @Test
    public void withItsExtrasItLoadsThroughAdManager4AndFinishesWhenTheLoadEnds() throws Exception {
        PortraitSplashActivity activity = start("");
        assertFalse(activity.isFinishing());
        answer.countDown();
        // Submitting an empty task and waiting on it lets earlier executor work finish first,
        // provided the executor runs tasks one at a time; idling then runs what that work posted.
        HttpHelper.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, requests.size());
        // The single request carries AdManager4.defaultAdCode as its params.
        assertEquals(AdManager4.defaultAdCode, requests.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withAnotherChannelItFinishesOnItsFifteenSecondTimer() throws Exception {
        PortraitSplashActivity activity = start("other");
        // 14.9 s is not enough; the last 100 ms reaches 15 s and the timer finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        // No request is made for another channel.
        assertTrue(requests.isEmpty());
    }
}
