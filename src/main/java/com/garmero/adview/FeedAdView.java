package com.garmero.adview;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdMarker;
import com.garmeria.ads.AdPopupWindow2;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.DismissClickListener2;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.FeedAdInteractionForwarder;
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.EmptyFeedVideoListener4;
import com.garmeria.ads.RemoveViewOnClickListener;
import com.garmeria.ads.SourceWrapper2;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdView extends FrameLayout {
    public final float touchSlop;
    public float downX;
    public float downY;
    public boolean isDragging = false;
    public FeedAdInteractionForwarder interactionListener;
    public MMFeedAd feedAd;
    public AdMarker dragListener;
    public View.OnClickListener clickListener;

    public FeedAdView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int thickDip = 1;
        int cornerDip = 5;
        int strokePx = dpToPx(thickDip);
        int cornerPx = dpToPx(cornerDip);
        
        int strokeColor = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        
        int noClickColorDeepen = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        GradientDrawable noClickDrawable = DrawableFactory.createColorDrawable(noClickColorDeepen);
        noClickDrawable.setCornerRadius(cornerPx);
        noClickDrawable.setStroke(strokePx, strokeColor);
        
        return noClickDrawable;
    }
    
    public final void bindAd(MMFeedAd feedAd, FeedAdInteractionForwarder listener, DismissClickListener2 clickListenerParam) {
        this.feedAd = feedAd;
        clickListener = clickListenerParam;
        interactionListener = listener;

        // 设置字信息流组件的尺寸和位置；
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        adViewParams.gravity = Gravity.CENTER;
        setLayoutParams(adViewParams);

        Context context = getContext();
        // 子组件的外部容器；
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerLayout.setGravity(Gravity.CENTER);
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        addView(containerLayout, containerParams);

        // 内容内容的尺寸和位置；
        int viewHeightPx = dpToPx(getDefaultHeightDip());
        ImageView sourceThumbnail = new ImageView(context);
        LinearLayout.LayoutParams sourceThumbnailParams =
                new LinearLayout.LayoutParams(viewHeightPx, viewHeightPx);
        sourceThumbnailParams.gravity = Gravity.CENTER;
        sourceThumbnail.setLayoutParams(sourceThumbnailParams);
        sourceThumbnail.setBackgroundColor(Color.TRANSPARENT);
        containerLayout.addView(sourceThumbnail);

        // 显示对应的内容；
        sourceThumbnail.setScaleType(ScaleType.FIT_XY);
        if (null != this.feedAd.getImageList() && this.feedAd.getImageList().size() > 0) {
            MMAdImage sourceImage = this.feedAd.getImageList().get(0);
            ImageLoaderHelper.getInstance(context).displayImage(sourceThumbnail, sourceImage.getUrl());

            // 尽量保持适合的尺寸；
            float thumbnailAspect = (sourceImage.getWidth() > 0 && sourceImage.getHeight() > 0) ? (sourceImage.getWidth() * 1.0f / sourceImage.getHeight()) : (3.0f / 2);
            sourceThumbnailParams.width = (int)(viewHeightPx * thumbnailAspect);
            sourceThumbnailParams.height = viewHeightPx;
        }
        else {
            MMAdImage sourceIcon = this.feedAd.getIcon();
            if (null != sourceIcon && !TextUtils.isEmpty(sourceIcon.getUrl())) {
                ImageLoaderHelper.getInstance(context).displayImage(sourceThumbnail, sourceIcon.getUrl());
            }
        }

        // 品牌；
        String brand = this.feedAd.getBrand();
        TextView sourceBrandView = new TextView(context);
        sourceBrandView.setTextSize(8);
        sourceBrandView.setTextColor(Color.WHITE);
        sourceBrandView.setSingleLine(true);
        sourceBrandView.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
        sourceBrandView.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams brandParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        brandParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        brandParams.rightMargin = dpToPx(3);
        brandParams.bottomMargin = dpToPx(1);
        sourceBrandView.setLayoutParams(brandParams);
        addView(sourceBrandView);

        // 接入广告流；
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(this);
        List<View> creativeViews = new ArrayList<View>();
        creativeViews.add(this);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(0, 0);
        this.feedAd.registerView(context, this, containerLayout, clickViews, creativeViews, p, interactionListener, new EmptyFeedVideoListener4());

        // 关闭按钮；
        int blockSizePx = dpToPx(14);
        int crossPaddingPx = dpToPx(3);
        View closeButton = new CloseButtonView(getContext());
        closeButton.setPadding(crossPaddingPx,crossPaddingPx,crossPaddingPx,crossPaddingPx);
        FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(blockSizePx, blockSizePx);
        closeButtonParams.topMargin = closeButtonParams.rightMargin = dpToPx(5);
        closeButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;
        if (null == clickListener) {
            clickListener = new RemoveViewOnClickListener(this);
        }
        AdConfig config = AdSettings.defaultInstance;
        if (!config.isAdEnabled() || !config.checkAdLimit(9, config.limitKey, true)) {
            closeButton.setOnClickListener(clickListener);
        }
        addView(closeButton, closeButtonParams);

    }

    public final int dpToPx(float dip) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    private static int getDefaultHeightDip() {
        int defaultHeightDip = 60;
        return defaultHeightDip;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getRawX() - downX;
                float deltaY = ev.getRawY() - downY;
                if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getRawX() - downX;
                float deltaY =  ev.getRawY() - downY;
                if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                    isDragging = true;
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    if (null != dragListener) {
                        // 按拖动距离移动所在的弹窗
                        AdPopupWindow2 popupWindow = ((SourceWrapper2) dragListener).source;
                        popupWindow.update(popupWindow.x = (int) (popupWindow.x + deltaX),
                                popupWindow.y = (int) (popupWindow.y + deltaY), -1, -1);
                    }
                }
                break;
        }
        if (isDragging) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDragListener(AdMarker dragListener) {
        this.dragListener = dragListener;
    }
}
