package com.garmeria.ads;

import android.content.Context;

import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final Context context;
    public final ExpressAdListener owner;

    public AdDislikeListener(ExpressAdListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onShow() {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onCancel() {
        ExpressAdListener expressAdListener = this.owner;
        expressAdListener.manager.releaseNativeAds();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String open, boolean b) {
        ExpressAdListener expressAdListener = this.owner;
        expressAdListener.manager.releaseNativeAds();
        this.owner.callback.result(2);
        ExpressAdListener expressAdListener2 = this.owner;
        expressAdListener2.manager.reportEvent(this.context, expressAdListener2.codeId, expressAdListener2.slotId, ut.ooOoo(new byte[0], new byte[0]), 2, "" + open);
    }
}
