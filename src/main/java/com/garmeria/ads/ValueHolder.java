/*
 * Immutable pair of an int code and an enabled flag. It is built either from a flag, with code 0,
 * or from a code, with the flag off.
 */
package com.garmeria.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueHolder {
    public final int code;
    public final boolean enabled;

    public ValueHolder(boolean enabled, List values) {
        this.code = 0;
        this.enabled = enabled;
        new ArrayList(values);
    }

    public ValueHolder(int code) {
        this.code = code;
        this.enabled = false;
        Collections.emptyList();
    }
}
