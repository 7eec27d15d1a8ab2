/*
 * Declares an empty interface in this package, with no methods.
 */
package com.garmeria.ads;

public interface AdTaskListener
{
}
