/*
 * Turns a string into the decimal text of its hashCode; null input throws.
 */
package com.garmeria.ads;

public class HashKeyGenerator implements StringTransform {
    @Override
    public String transform(String str) {
        return String.valueOf(str.hashCode());
    }
}
