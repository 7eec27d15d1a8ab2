/*
 * On a click, tears down the owner's type 1 views and ads through its adManager, then reports
 * event code 2 with the owner's identifiers and calls reportError with code 2 for the owner's
 * slot.
 */
package com.garmeria.ads;

import android.view.View;

import com.bytedance.adsdk.utils.ut;

public final class ButtonClickListener implements View.OnClickListener {
    public final FeedAdLoader2 owner;

    public ButtonClickListener(FeedAdLoader2 feedAdLoader) {
        this.owner = feedAdLoader;
    }

    @Override
    public final void onClick(View view) {
        this.owner.adManager.destroyViewsByType(1);
        this.owner.adManager.destroyAdsByType(1);
        this.owner.adManager.reportEvent(this.owner.activity, this.owner.positionId, this.owner.title, this.owner.adCode, ut.ooOoo(new byte[0], new byte[0]), this.owner.sourceTag, 2, "");
        this.owner.adManager.reportError(this.owner.adSlot, 2);
    }
}
