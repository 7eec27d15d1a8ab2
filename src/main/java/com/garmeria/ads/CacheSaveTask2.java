/*
 * Serializes the owning ConfigCache's values into a private app file with Java object
 * serialization, holding the cache's lock so the write cannot overlap other code that holds the
 * same lock.
 */
package com.garmeria.ads;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class CacheSaveTask2 implements Runnable {
    public final ConfigCache.Editor source;

    public CacheSaveTask2(ConfigCache.Editor src) {
        this.source = src;
    }

    @Override
    public void run() {
        ConfigCache owner = this.source.outer;
        synchronized (owner.lock) {
            ObjectOutputStream oos = null;
            OutputStream fos = null;
            try {
                // MODE_PRIVATE truncates any existing file, so a write that fails part way leaves
                // an empty or partial file and no error is raised.
                fos = owner.context.openFileOutput(
                        ConfigCache.CACHE_FILE_NAME, Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(owner.getValues());
            } catch (Throwable ignored) {
            } finally {
                try {
                    // Closing the object stream also closes the file stream it wraps, so the file
                    // stream is closed on its own only when the wrapper was never built.
                    if (oos != null) {
                        oos.close();
                    } else if (fos != null) {
                        fos.close();
                    }
                } catch (Throwable ignored2) {
                }
            }
        }
    }
}
