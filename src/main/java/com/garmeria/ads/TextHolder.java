/*
 * Abstract base giving subclasses one public, mutable String field named value.
 */
package com.garmeria.ads;

public abstract class TextHolder {
    public String value;
}
