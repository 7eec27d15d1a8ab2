package com.garmero.adview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdClickListener;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.ViewRemover;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdView extends FrameLayout {

    public NativeUnifiedADData adData;
    public NativeAdContainer adContainer;
    public LinearLayout infoLayout;
    public MediaView mediaView;
    /**
     * 关闭监听器
     */
    public View.OnClickListener clickListener;

    public final ArrayList clickableViews
            = new ArrayList();

    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * 获取一个带边框的圆角背景
     */
    private GradientDrawable getDownloadViewGradientDrawable() {

        int strokeLineWidth = dpToPx(1);
        int cornerRadius = dpToPx(5);
        int strokeColor = Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{}));// 边框颜色
        int solidColor = Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{}));// 内部填充的颜色
        GradientDrawable gradientDrawable
                = DrawableFactory.createColorDrawable(solidColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setStroke(strokeLineWidth, strokeColor);
        return gradientDrawable;
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public NativeAdContainer getNativeAdContainer() {
        return this.adContainer;
    }

    public final void bind(NativeUnifiedADData nativeUnifiedADData
            , AdClickListener clickListener) {
        this.adData = nativeUnifiedADData;
        this.clickListener = clickListener;
        Context ctx = getContext();
        // 新建一个NativeAdContainer，渲染广告
        adContainer = new NativeAdContainer(ctx);

        FrameLayout.LayoutParams containerParams
                = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        containerParams.gravity = Gravity.CENTER;
        addView(adContainer, containerParams);

        int border = dpToPx(5);
        int buttonMargin = dpToPx(2);
        infoLayout = new LinearLayout(ctx);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER);
        infoLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        infoParams.setMargins(border, buttonMargin, border, buttonMargin);
        infoParams.gravity = Gravity.CENTER;
        adContainer.addView(infoLayout, infoParams);
        clickableViews.add(infoLayout);

        FrameLayout mediaWrap = new FrameLayout(getContext());
        mediaWrap.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                )
        );
        infoLayout.addView(mediaWrap);

        mediaView = new MediaView(ctx);
        mediaView.setBackgroundColor(Color.BLACK);

        ImageView displayView = new ImageView(ctx);
        FrameLayout.LayoutParams displayParams
                = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        displayView.setBackgroundColor(Color.TRANSPARENT);
        displayView.setScaleType(ImageView.ScaleType.FIT_XY);
        mediaWrap.addView(displayView, displayParams);
        mediaWrap.addView(mediaView, displayParams);

        switch (adData.getAdPatternType()) {
            case 2:
                displayView.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ImageLoaderHelper.getInstance(ctx)
                        .displayImage(displayView, adData.getImgUrl());
                displayView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.GONE);
                break;
            case 3:
                ImageLoaderHelper.getInstance(ctx).displayImage(
                        displayView, adData.getImgList().get(0));
                displayView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.GONE);
                break;
        }

        TextView statusView = new TextView(ctx);
        statusView.setTextSize(18);
        statusView.setTextColor(Color.WHITE);
        statusView.setSingleLine(true);
        statusView.setGravity(Gravity.CENTER);
        int statusPadding = dpToPx(5);
        statusView.setPadding(statusPadding, statusPadding,
                statusPadding, statusPadding);
        clickableViews.add(statusView);

        if (!adData.isAppAd()) {
            statusView.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
        } else {
            int appStatus = adData.getAppStatus();
            switch (appStatus) {
                case 0:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
                case 1:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
                case 2:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
                case 4: {
                    int progress = adData.getProgress();
                    statusView.setText(progress + ut.ooOoo(new byte[]{}, new byte[]{}));
                    break;
                }
                case 8:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
                case 16:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
                default:
                    statusView.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}));
                    break;
            }
        }
        GradientDrawable gradientDrawable
                = getDownloadViewGradientDrawable();
        statusView.setBackgroundDrawable(gradientDrawable);
        statusView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        infoLayout.addView(statusView);

        int close_padding = dpToPx(4);
        int closeSize = dpToPx(15);

        View closeView = new CloseButtonView(getContext());
        closeView.setPadding(close_padding, close_padding, close_padding, close_padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout
                .LayoutParams(closeSize
                , closeSize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        if (this.clickListener == null) {
            this.clickListener = new ViewRemover(this);
        }
        closeView.setOnClickListener(this.clickListener);
        adContainer.addView(closeView, closeParams);
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , dp, getContext().getResources().getDisplayMetrics());
    }
}
