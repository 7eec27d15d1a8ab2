/*
 * Immutable bundle of what one ad slot carries: its id, tag, tracker, settings, request, listener
 * and reporter, plus a ReentrantLock passed in by the caller. Each field is final and set once in
 * the constructor, so several configs may share the same lock.
 */
package com.garmeria.ads;

import java.util.concurrent.locks.ReentrantLock;

public final class AdSlotConfig {
    public final String slotId;
    public final AdMarker4 tracker;
    public final SlotSettings settings;
    public final String tag;
    public final SlotRequest request;
    public final EmptyHolder3 listener;
    public final ViewActionCallback reporter;
    public final ReentrantLock lock;

    /**
     * The argument order differs from the field order: the tag comes fourth, between settings and
     * request.
     */
    public AdSlotConfig(String slotId, AdMarker4 tracker, SlotSettings settings, String tag, SlotRequest request, EmptyHolder3 listener, ViewActionCallback reporter, ReentrantLock lock) {
        this.slotId = slotId;
        this.tracker = tracker;
        this.settings = settings;
        this.request = request;
        this.listener = listener;
        this.reporter = reporter;
        this.lock = lock;
        this.tag = tag;
    }
}
