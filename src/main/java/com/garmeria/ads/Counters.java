/*
 * Mutable success, failure and pending tallies; success and failure start at zero.
 */
package com.garmeria.ads;

public final class Counters {
    public int failureCount = 0;
    public int pendingCount;
    public int successCount = 0;

    public Counters() {
    }
}
