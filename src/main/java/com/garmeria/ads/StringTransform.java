/*
 * Single-method contract that maps one string to another.
 */
package com.garmeria.ads;

public interface StringTransform {
    String transform(String input);
}
