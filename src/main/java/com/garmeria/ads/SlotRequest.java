package com.garmeria.ads;

// A type AdSlotConfig holds; no member of it is used anywhere.
public interface SlotRequest {
}
