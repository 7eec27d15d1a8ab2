/*
 * Robolectric tests of the config caches. ResponseCache ages a stored number by the time it spent
 * cached and forgets it after its TTL. ResultForwarder keeps a server answer in the config's
 * response store and in PersistentCache, and takes a TTL from it. CacheWriter and CacheReader
 * share one AdCache2, and ConfigCache's inner Reader falls back to a default.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Config answers kept in memory expire with their TTL; a server answer is kept in memory and saved.
@RunWith(RobolectricTestRunner.class)
public class CoreConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void responseCacheAnswersWithinItsTtlAndAddsTheTimeSpentInIt() throws Exception {
        // A TTL of 1000 ms, counted on the main looper's clock that the test advances.
        ResponseCache cache = new ResponseCache(1000);
        cache.put("slot", "{\"\":5}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The value under the "" key grows by the milliseconds spent in the cache: 5 stored, 10 ms
        // idled, 15 read back.
        assertEquals(15, new JSONObject(cache.get("slot")).getLong(""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 1010 ms have now passed, more than the 1000 ms TTL, so the entry is gone and get answers
        // an empty string rather than null.
        assertEquals("", cache.get("slot"));
    }

    @Test
    public void serverAnswerIsKeptSavedAndItsTtlTaken() throws Exception {
        // Dropping the singleton makes PersistentCache build a fresh one for this context, so the
        // check below sees only this test's save.
        PersistentCache.instance = null;
        AdConfig config = new AdConfig();
        ResultForwarder forwarder = new ResultForwarder(config, null, "slotA", context);
        forwarder.onResult("{\"a\":2}");
        // Waiting on an empty task submitted to the config executor lets the forwarder's queued
        // store work run before the asserts.
        config.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(2, new JSONObject(config.responseStore.get("slotA")).getInt("a"));
        assertEquals("{\"a\":2}", PersistentCache.get(context, "slotA"));
        // the flag and TTL keys are hidden strings, "" at run time
        forwarder.onResult("{\"\":1}");
        config.executor.submit(() -> { }).get();
        // An answer carrying only the "" key sets the config store's TTL to its value, 1.
        assertEquals(1, config.configStore.ttlMillis);
    }

    @Test
    public void keyValueCacheReadsBackAndForgets() {
        AdCache2 cache = AdCache2.getInstance(context, false);
        CacheWriter writer = new CacheWriter(cache);
        writer.put("k", "v");
        assertEquals("v", new CacheReader(cache).read("k"));
        writer.remove("k");
        // A removed key reads back as an empty string, not null.
        assertEquals("", new CacheReader(cache).read("k"));
    }

    @Test
    public void configCacheReaderAnswersTheDefaultForAMissingKey() {
        ConfigCache cache = new ConfigCache(context);
        // Reader is an inner class, so it is built from a ConfigCache instance with cache.new.
        assertEquals("d", cache.new Reader().getString("missing", "d"));
    }
}
