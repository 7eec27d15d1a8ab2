/*
 * Key for an ad slot made of a slot id, a type and three counters. Two keys are equal only when
 * all five values match.
 */
package com.garmeria.ads;

import java.util.Objects;

public final class SlotKey {
    public final String slotId;
    public final int type;
    public int version = 1;
    public int retries = 0;
    public int sequence = 0;

    public SlotKey(int type, String slotId) {
        this.slotId = slotId;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            if (other == null || SlotKey.class != other.getClass()) {
                result = false;
            } else {
                SlotKey key = (SlotKey)other;
                if (this.type != key.type || this.version != key.version || this.retries != key.retries || this.sequence != key.sequence || !Objects.equals(this.slotId, key.slotId)) {
                    result = false;
                }
            }

            return result;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses the same five fields as equals, including the mutable counters. Changing
        // version, retries or sequence on a key stored in a hash-based collection stops it from
        // being found.
        return Objects.hash(this.slotId, this.type, this.version, this.retries, this.sequence);
    }
}
