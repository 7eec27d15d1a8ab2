/*
 * Base type giving subclasses an error code starting at 0 and an empty error message.
 */
package com.garmeria.ads;

public abstract class AdRequestBase {
    public int errorCode = 0;
    public String errorMessage = "";
}
