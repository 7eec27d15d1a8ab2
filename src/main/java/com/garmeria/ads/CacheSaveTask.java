/*
 * Runnable that writes the owning LocalCache's entries map to a private app file named for its
 * dayOfYear, using Java serialization. It holds the cache lock for the whole write, so entries
 * cannot be changed through that lock meanwhile. A null or empty map writes nothing.
 */
package com.garmeria.ads;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public final class CacheSaveTask implements Runnable {
  @Override
  public final void run() {
    LocalCache scheduler = this.owner.owner;

    synchronized (scheduler.lock) {

      HashMap entries = scheduler.entries;
      if (entries != null && entries.size() > 0) {

        OutputStream out = null;
        ObjectOutputStream obj = null;

        try {
          out = scheduler.appContext.openFileOutput(scheduler.fileNameFor(scheduler.dayOfYear), 0);
          obj = new ObjectOutputStream(out);
          obj.writeObject(scheduler.entries);
        } catch (Throwable e) {
          try {
            // Closing the ObjectOutputStream also closes the file stream it wraps.
            if (obj != null) obj.close();
            else if (out != null) out.close();
          } catch (Throwable ignored) {
          }
          return;
        }
        try {
          obj.close();
        } catch (Throwable ignored) {
        }

      }
    }
  }

  public CacheSaveTask(TimeTracker owner) {
    this.owner = owner;
  }

  public final TimeTracker owner;
}
