/*
 * Implements AdMarker2 while only holding a reference to an AdPopupWindow.
 */
package com.garmeria.ads;

public final class ListenerWrapper implements AdMarker2 {
    public final AdPopupWindow delegate;
    
    public ListenerWrapper(AdPopupWindow delegate) {
        this.delegate = delegate;
    }
}
