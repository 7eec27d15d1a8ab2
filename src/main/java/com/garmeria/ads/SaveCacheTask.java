/*
 * Writes the shared ad cache map to a private app file with Java serialization, holding the
 * store's lock so the write cannot overlap other code that locks loadLock, such as
 * CacheStringReader. A null or empty map is not written, so any earlier file stays as it was.
 */
package com.garmeria.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class SaveCacheTask implements Runnable {

    public final StringCacheWriter host;

    public SaveCacheTask(StringCacheWriter host) {
        this.host = host;
    }

    @Override
    public final void run() {
        AdCacheStore cache = host.cache;
        synchronized (cache.loadLock) {
            if (cache.entries == null) {
                return;
            }
            if (cache.entries.size() <= 0) {
                return;
            }

            OutputStream os = null;
            ObjectOutputStream writer = null;

            try {
                // MODE_PRIVATE replaces the file's contents, so each save overwrites the previous
                // one.
                os = cache.appContext.openFileOutput(AdCacheStore.cacheFileName, Context.MODE_PRIVATE);
                writer = new ObjectOutputStream(os);
                writer.writeObject(cache.entries);
            } catch (Throwable ignored) {
            } finally {
                try {
                    // Closing the ObjectOutputStream also closes the file stream under it, so os
                    // is closed directly only when the writer was never created.
                    if (writer != null) {
                        writer.close();
                    } else if (os != null) {
                        os.close();
                    }
                } catch (Throwable ignored) {
                }
            }

        }
    }

}
