package com.garmeria.ads;

/**
 * Unsigned 64-bit value.
 */
public final class UnsignedLong implements Comparable<UnsignedLong> {

    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }
    @Override
    public int compareTo(UnsignedLong other) {
        // Flip the sign bit so that long comparison mimics unsigned comparison.
        long a = value ^ (1L << 63);
        long b = other.value ^ (1L << 63);
        return (a < b) ? -1 : (a == b) ? 0 : 1;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof UnsignedLong)
                && (value == ((UnsignedLong) other).value);
    }

    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public String toString() {
        if (value >= 0) {
            return Long.toString(value, 10);
        } else {
            // Unsigned division by 10 through a halved value, then append
            // the last decimal digit.
            long quotient = (value >>> 1) / 10 << 1;
            long remainder = value - quotient * 10;
            if (remainder >= 10) {
                remainder -= 10;
                quotient += 1;
            }
            return Long.toString(quotient, 10).concat(
                    Long.toString(remainder, 10));
        }
    }
}
