// Stand-in for the CSJ SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd (a template ad): render() answers
// onRenderSuccess with a plain view and then onAdShow; a click on the view calls onAdClicked.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.MainLooper;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /**
     * The type is fixed in this stub, while the CSJ SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return 2;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The callback is ignored in this stub, unlike the CSJ SDK, which keeps it for its dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        MainLooper.main().post(() -> {
            if (listener == null) {
                return;
            }
            View v = new FrameLayout(context);
            v.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onAdClicked(clicked, getInteractionType());
                }
            });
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
