package com.garmeria.ads;

import android.view.View;

import com.bytedance.adsdk.utils.ut;

// Close button of a FeedAdListener5 feed ad: removes the ad's views and reports closed (2).
public final class ButtonClickListener2 implements View.OnClickListener {
    public final FeedAdListener5 owner;

    public ButtonClickListener2(FeedAdListener5 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.adHolder.releaseFloatViews();
        owner.adHolder.reportEvent(owner.activity, owner.positionId, owner.adTitle, owner.adSourceId,
                ut.ooOoo(new byte[]{}, new byte[]{}), owner.adType, 2, "");
        owner.adHolder.reportError(owner.adCallback, 2);
    }
}
