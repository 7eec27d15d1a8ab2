/*
 * Runnable that makes the given layout visible and then detaches the popup's content layout from
 * its parent, when that layout exists.
 */
package com.garmeria.ads;

import android.view.View;
import android.widget.LinearLayout;

public final class ShowLayoutTask implements Runnable {

    public final PromptPopup owner;

    public final LinearLayout layout;

    public ShowLayoutTask(PromptPopup owner, LinearLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // These are view changes, so like any Android view update the task must run on the UI
        // thread.
        layout.setVisibility(View.VISIBLE);
        LinearLayout container = owner.contentLayout;
        if (container != null) {
            PromptPopup.removeFromParent(container);
        }
    }

}
