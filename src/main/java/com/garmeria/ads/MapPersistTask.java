/*
 * Runnable that writes the entries of a PersistentAdCache, reached through a CountIncrementer, to
 * a private app file named for the cache's dayOfYear using Java serialization. Failures are
 * swallowed after closing whatever stream was opened.
 */
package com.garmeria.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class MapPersistTask implements Runnable {
    public final CountIncrementer cacheOwner;

    public MapPersistTask(CountIncrementer cacheOwner) {
        this.cacheOwner = cacheOwner;
    }

    @Override
    public final void run() {
        PersistentAdCache persistentAdCache = cacheOwner.cache;
        // Holding the cache lock keeps the map from changing while it is being serialized.
        synchronized (persistentAdCache.lock) {
            // Null or empty entries write nothing, so any existing file for the day is left as it
            // is.
            if (persistentAdCache.entries == null || persistentAdCache.entries.size() <= 0) {
                return;
            }
            OutputStream fos = null;
            ObjectOutputStream oos = null;
            try {
                // Without an append flag, openFileOutput replaces any earlier file of that name.
                fos = persistentAdCache.context.openFileOutput(persistentAdCache.fileNameFor(persistentAdCache.dayOfYear), Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(persistentAdCache.entries);
            } catch (Throwable e) {
                // Persisting is best effort; only release what was opened
                try {
                    // Closing the object stream also closes the file stream beneath it, so only
                    // one of the two needs closing.
                    if (oos != null) {
                        oos.close();
                    } else if (fos != null) {
                        fos.close();
                    }
                } catch (Throwable ignored) {
                }
                return;
            }
            try {
                oos.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
