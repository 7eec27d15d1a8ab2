/*
 * Runnable that sets the title view text of a PromptPopup when run; Android views must be changed
 * on the thread that created them.
 */
package com.garmeria.ads;

public final class SetTextTask implements Runnable {
    public final PromptPopup target;
    public final String text;

    public SetTextTask(PromptPopup target, String text) {
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        PromptPopup popup = target;
        popup.titleView.setText(text);
    }
}
