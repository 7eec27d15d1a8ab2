/*
 * Single-method callback used to signal that an ad was clicked.
 */
package com.garmeria.ads;

public interface AdClickListener3 {
    void onAdClick();
}
