package com.garmeria.ads;

public final class BoundedRange {
	public final int min;
	public final int size;
	public int max;

	public BoundedRange(int min, int size, int max) {
		this.max = Integer.MAX_VALUE;
		this.min = min;
		this.size = size;
		if (max > 0) {
			this.max = max;
		}
	}
}
