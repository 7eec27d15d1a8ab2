/*
 * Single-method callback for one string result; fetchValue takes one to deliver its configuration
 * value.
 */
package com.garmeria.ads;

public interface StringCallback {
    void onResult(String value);
}
