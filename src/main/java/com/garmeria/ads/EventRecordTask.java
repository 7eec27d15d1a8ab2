/*
 * Queues one ad event report and flushes when a batch fills. Under the owner's pendingReports
 * lock, it gets or creates the list for key and appends a JSON object built from adId, adType,
 * key, reason, an empty string and the number 1. Once the list holds batchSize entries or more, it
 * calls AdManager4.flushPendingReports.
 */
package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class EventRecordTask implements Runnable {
    public final AdManager4 owner;
    public final int key;
    public final String adId;
    public final String adType;
    public final String reason;
    public final int batchSize;
    public final Context context;

    public EventRecordTask(AdManager4 owner, int key, String adId, String adType, String reason, int batchSize, Context context) {
        this.owner = owner;
        this.key = key;
        this.adId = adId;
        this.adType = adType;
        this.reason = reason;
        this.batchSize = batchSize;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            synchronized (owner.pendingReports) {
                List reports = (List) owner.pendingReports.get(key);
                // Lists are created lazily per key, so the first event for a key starts a new
                // batch.
                if (reports == null) {
                    reports = new ArrayList();
                    owner.pendingReports.put(key, reports);
                }

                JSONObject report = new JSONObject();
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), adId);
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), adType);
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), key);
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), reason);
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), "");
                report.put(ut.ooOoo(new byte[]{}, new byte[]{}), 1);

                reports.add(report);
                // Example: with batchSize 5, adding the fifth event triggers the flush, and a
                // batchSize of 0 or 1 flushes on every event. The flush runs while the lock is
                // still held.
                if (reports.size() >= batchSize) {
                    AdManager4.flushPendingReports(owner, context);
                }
            }
        } catch (Throwable t) {
        }
    }
}
