package com.garmeria.ads;

// Drag listener of a DraggableFrameLayout: the popup it moves.
public final class SourceWrapper implements Marker2 {
    public final LifecycleBoundPopup popup;

    public SourceWrapper(LifecycleBoundPopup popup) {
        this.popup = popup;
    }
}
