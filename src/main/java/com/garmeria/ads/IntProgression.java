package com.garmeria.ads;

/** A progression of ints from start to end by step (the base of IntRange). */
public class IntProgression {
    public final int start;
    public final int end;
    public final int step;

    public IntProgression(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? start > end : start < end;
    }
}
