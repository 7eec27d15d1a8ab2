/*
 * Stateless class whose only member is a shared singleton instance.
 */
package com.garmeria.ads;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
