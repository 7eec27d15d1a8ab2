/*
 * A single-method interface that reports an int through getArity.
 */
package com.garmeria.ads;

public interface FunctionArity {
    int getArity();
}
