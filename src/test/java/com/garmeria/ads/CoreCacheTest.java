/*
 * Tests the two caches the config jobs read, plus a key type. PersistentCache keeps a put value in
 * memory and writes it to a file, so a fresh instance still reads it; flush empties both.
 * LocalCache keeps one file per day of the year; opening it while today's file is missing deletes
 * earlier days' files. EqualityMarker must hash and compare equal across instances.
 */
package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The cache rules the config jobs rest on: an answer stored is read back (also after a restart, from its file),
// a flush forgets it; the day caches drop earlier days' files.
@RunWith(RobolectricTestRunner.class)
public class CoreCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void persistentCacheReadsBackWhatWasPutAlsoFromDiskAndForgetsOnFlush() throws Exception {
        PersistentCache.instance = null;
        PersistentCache.put(context, "slot", "{\"a\":1}");
        assertEquals("{\"a\":1}", PersistentCache.get(context, "slot"));
        // Waits for an empty task on the executor; the reload below relies on put's file write
        // being done by then.
        PersistentCache.executor.submit(() -> { }).get();
        // Nulling the instance makes the next get build a new cache, so the value must come from
        // the file.
        PersistentCache.instance = null;
        assertEquals("{\"a\":1}", PersistentCache.get(context, "slot"));
        PersistentCache.flush(context);
        assertEquals("", PersistentCache.get(context, "slot"));
        PersistentCache.instance = null;
        // A fresh instance still reads "", so flush also cleared the file, not just memory.
        assertEquals("", PersistentCache.get(context, "slot"));
    }

    @Test
    public void localCacheKeepsTodaysEntriesAndDeletesEarlierDays() throws Exception {
        LocalCache first = new LocalCache(context, false, true);
        int yesterday = first.dayOfYear - 1;
        // Mode 0 is Context.MODE_PRIVATE; the empty map gives a stale day file in the format
        // LocalCache reads.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(first.fileNameFor(yesterday), 0))) {
            out.writeObject(new HashMap<>());
        }
        TimeTracker tracker = new TimeTracker(first);
        tracker.recordStart("splash");
        // Run directly, not posted, so today's file exists before the next LocalCache reads it.
        new CacheSaveTask(tracker).run();
        assertTrue(new LocalCache(context, false, true).entries.containsKey("splash"));
        // Today's file exists, so opening the cache leaves yesterday's file in place.
        assertTrue(context.getFileStreamPath(first.fileNameFor(yesterday)).exists());

        context.deleteFile(first.fileNameFor(first.dayOfYear));
        // Without today's file, opening the cache deletes earlier days' files.
        new LocalCache(context, false, true);
        assertFalse(context.getFileStreamPath(first.fileNameFor(yesterday)).exists());
    }

    @Test
    public void equalityMarkerWorksAsAHashKeyAndInText() {
        HashSet<Object> set = new HashSet<>();
        set.add(new EqualityMarker());
        // A different instance is found, so equals and hashCode treat any two markers as one key.
        assertTrue(set.contains(new EqualityMarker()));
        assertFalse(String.valueOf(new EqualityMarker()).isEmpty());
    }
}
