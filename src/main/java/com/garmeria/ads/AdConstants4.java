/*
 * Holds one shared AdShowCounter, created when the class is first loaded.
 */
package com.garmeria.ads;

public abstract class AdConstants4 {
  public static final AdShowCounter instance=new AdShowCounter();
}
