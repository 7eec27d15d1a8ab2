/*
 * Holds one shared ConfigParser, built when the class is first loaded.
 */
package com.garmeria.ads;

public abstract class AdConstants3 {
    public static final ConfigParser DEFAULT_INSTANCE = new ConfigParser();
}
