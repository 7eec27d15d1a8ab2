/*
 * Tests for the shared show counter AdConstants4.instance, which keeps one count per ad type under
 * AdShowCounter.prefix plus the type, and for RequestThrottle's cooldown, which is kept per id.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The day's show counts (AdConstants4.instance) add up and are read back from the day's file by a new counter.
@RunWith(RobolectricTestRunner.class)
public class CoreCounterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showCounterAddsUpTheDaysShowsAndKeepsThemOnDisk() throws Exception {
        AdShowCounter counter = AdConstants4.instance;
        // With no cache set, the counter builds its cache from the context on first use.
        counter.cache = null;
        counter.increment(context, 3);
        counter.increment(context, 3);
        // Two increments for type 3 give a count of 2 under prefix + 3.
        assertEquals(2, counter.cache(context).getCount(context, AdShowCounter.prefix + 3));
        // Waits for the save queued on PersistentAdCache's executor, so the day's file is written
        // before a new counter reads it.
        PersistentAdCache.executor.submit(() -> { }).get();
        // A brand-new counter that has no count in memory still reads 2, which can only come from
        // the file.
        assertEquals(2, new AdShowCounter().cache(context).getCount(context, AdShowCounter.prefix + 3));
    }

    @Test
    public void requestThrottleRefusesASecondRequestWithinTheCooldown() {
        RequestThrottle throttle = new RequestThrottle();
        assertTrue(throttle.allowRequest(1, 60000));
        assertFalse(throttle.allowRequest(1, 60000));
        // A different id (2) is not held back by id 1's cooldown.
        assertTrue(throttle.allowRequest(2, 60000));
    }
}
