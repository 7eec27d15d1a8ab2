package com.garmeria.ads;

/** Whether the user counts as engaged today; it picks the key suffix of AdManager2's config fetch. */
public final class EngagementTracker {
    public static final EngagementTracker instance = new EngagementTracker();
    public boolean dayEngagement;

    public static EngagementTracker getInstance() {
        return instance;
    }
}
