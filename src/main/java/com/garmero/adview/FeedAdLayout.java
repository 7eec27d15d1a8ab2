package com.garmero.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.ButtonClickListener;
import com.garmeria.ads.FeedAdInteractionForwarder;
import com.garmeria.ads.DrawableFactory;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class FeedAdLayout extends RelativeLayout {
    public FeedAdInteractionForwarder adConfig;
    public MMFeedAd feedAd;
    public FrameLayout adContainer;
    public View.OnClickListener clickListener;

    public FeedAdLayout(Context context, ButtonClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderThickness = dpToPx(1); // 边框厚度
        int cornerRadius = dpToPx(5); // 圆角半径
        int borderColor = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        GradientDrawable nineDraw = DrawableFactory.createColorDrawable(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
        nineDraw.setCornerRadius(cornerRadius);
        nineDraw.setStroke(borderThickness, borderColor);

        return nineDraw;
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        );
    }
}
