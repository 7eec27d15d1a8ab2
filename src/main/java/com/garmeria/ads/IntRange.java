/*
 * Closed int range with step 1, built on IntProgression. Any range with start above end is empty,
 * and all empty ranges compare equal and share hash -1.
 */
package com.garmeria.ads;

public final class IntRange extends IntProgression {

    /**
     * int 范围
     *
     * @param start 开始值
     * @param end 结束值
     */
    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    public static final IntRange Companion = null;
    /**
     * Uses 1..0 so that isEmpty holds for it.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (isEmpty() && ((IntRange) other).isEmpty()) return true;
            return start == ((IntRange) other).start && end == ((IntRange) other).end;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 31*2+5 = 67.
        return (31 * start) + end;
    }

    @Override
    public boolean isEmpty() {
        return start > end;
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }

    public Integer getStart() {
        return start;
    }
}
