// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd (a template ad): render() answers
// onRenderSuccess with a plain view and then onAdShow; a click on the view calls onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new FrameLayout(context);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
        }
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdNative.main().post(() -> {
            if (listener == null) {
                return;
            }
            View v = getExpressAdView();
            float height = slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth / 6.4f;
            listener.onRenderSuccess(v, slot.expressWidth, height);
            listener.onAdShow(v, getInteractionType());
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
