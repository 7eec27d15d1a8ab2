/*
 * Reacts to the ad SDK's dislike dialog for an express ad owned by an ExpressAdListener.
 * Cancelling the dialog or picking a reason both release the manager's native ads. A picked reason
 * also sends result 2 to the owner's callback and logs an event with the owner's code and slot ids
 * and the chosen text.
 */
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
        this.owner.manager.releaseNativeAds();
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback
    public final void onSelected(int position, String open, boolean b) {
        this.owner.manager.releaseNativeAds();
        this.owner.callback.result(2);
        // Concatenating with an empty string turns a null option text into the text null rather
        // than passing null on.
        this.owner.manager.reportEvent(this.context, this.owner.codeId, this.owner.slotId, ut.ooOoo(new byte[0], new byte[0]), 2, "" + open);
    }
}
