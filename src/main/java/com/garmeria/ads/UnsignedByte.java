package com.garmeria.ads;

public final class UnsignedByte implements Comparable {

	public final byte value;

	public UnsignedByte(byte value) {
		this.value = value;
	}

	@Override
	public int compareTo(Object o) {
		byte n = ((UnsignedByte) o).value;
		return CheckUtils.compareInts(value & 0xFF, n & 0xFF);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UnsignedByte
				&& value == ((UnsignedByte) o).value;
	}

	@Override
	public int hashCode() {
		return (int)value;
	}

	@Override
	public String toString() {
		return String.valueOf(value & 0xFF);
	}
}
