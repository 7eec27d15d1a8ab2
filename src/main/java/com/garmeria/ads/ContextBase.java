/*
 * Empty concrete class that declares no fields or methods of its own.
 */
package com.garmeria.ads;

public class ContextBase {
}
