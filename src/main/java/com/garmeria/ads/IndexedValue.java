/*
 * Holds no fields. Instances hash to 0 and print a fixed text with index 0 and a null value.
 */
package com.garmeria.ads;

import java.util.Objects;

public final class IndexedValue<T> {
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndexedValue) {
                // Equality with another instance is decided by CheckUtils.areEqual applied to two
                // nulls.
                Objects.requireNonNull((IndexedValue) other);
                if (CheckUtils.areEqual(null, null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "IndexedValue(index=0, value=null)";
    }
}
