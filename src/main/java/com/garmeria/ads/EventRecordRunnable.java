/*
 * Appends one ad event record to the manager's per-key event list, and asks the manager to flush
 * its events once that list is large enough.
 */
package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventRecordRunnable implements Runnable {
    public final AdConfig manager;
    public final int key;
    public final String posId;
    public final String adSource;
    public final String channel;
    public final String dspName;
    public final int maxSize;
    public final Context context;

    public EventRecordRunnable(AdConfig manager, int key, String posId, String adSource, String channel, String dspName, int maxSize, Context context) {
        this.manager = manager;
        this.key = key;
        this.posId = posId;
        this.adSource = adSource;
        this.channel = channel;
        this.dspName = dspName;
        this.maxSize = maxSize;
        this.context = context;
    }

    @Override
    public final void run() {
        // Any failure, including a JSON error, is swallowed by the catch below, so a record that
        // fails is dropped without notice.
        try {
            // Locking the shared map makes the get-or-create and the add one step, so two
            // runnables for a new key cannot each create their own list; the flush also runs while
            // the lock is held.
            synchronized (this.manager.eventQueues) {
                List<JSONObject> list = (List) this.manager.eventQueues.get(this.key);
                if (list == null) {
                    list = new ArrayList();
                    this.manager.eventQueues.put(this.key, list);
                }

                JSONObject obj = new JSONObject();
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), this.posId);
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), this.adSource);
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), this.key);
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), this.channel);
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), this.dspName);
                obj.put(ut.ooOoo(new byte[]{}, new byte[]{}), 1);
                list.add(obj);
                // With maxSize 5, the record that brings the list to five entries triggers the
                // flush; if adSource is empty, no flush happens however long the list grows.
                if (list.size() >= this.maxSize && !TextUtils.isEmpty(this.adSource)) {
                    AdConfig.flushEvents(this.manager, this.context);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
