/*
 * Serializes the shared PersistentCache's entries collection into a private app file when run as a
 * Runnable. The whole write holds the cache's own lock, so other code that locks the same object
 * cannot change entries while writeObject walks it. When there are no entries, nothing is written
 * and any earlier file is left as it was.
 */
package com.garmeria.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class CacheSaveTask3 implements Runnable {
    public final CacheEditor ticketStore;

    public CacheSaveTask3(final CacheEditor ticketStore) {
        this.ticketStore = ticketStore;
    }

    @Override
    public final void run() {
        PersistentCache ticketCache = ticketStore.cache;
        Object lock = ticketCache.lock;
        synchronized (lock) {
            // A null or empty collection skips the write, so an existing file is never replaced by
            // an empty one.
            if (ticketCache.entries != null && ticketCache.entries.size() > 0) {
                OutputStream output = null;
                ObjectOutputStream objectOutput = null;
                try {
                    // MODE_PRIVATE replaces the file's old contents rather than appending to them.
                    output = ticketCache.appContext.openFileOutput(PersistentCache.CACHE_FILE_NAME, Context.MODE_PRIVATE);
                    objectOutput = new ObjectOutputStream(output);
                    // Any Throwable from opening or writing is caught and dropped, so run()
                    // returns normally whether or not the save happened.
                    objectOutput.writeObject(ticketCache.entries);
                } catch (Throwable ignored) {
                } finally {
                    try {
                        // Closing the object stream also closes the file stream it wraps, so the
                        // raw stream is closed directly only when the wrapper was never built.
                        if (objectOutput != null) {
                            objectOutput.close();
                        } else {
                            if (output != null) {
                                output.close();
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
