package com.garmero.adview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.ConfigHolder;
import com.garmeria.ads.DislikeClickListener;
import com.garmeria.ads.DismissTimeoutTask;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.EmptyFeedAdVideoListener;
import com.garmeria.ads.FeedAdInteractionForwarder;
import com.garmeria.ads.ImageLoaderHelper;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdView3 extends FrameLayout {

    public MMFeedAd feedAd;
    public FrameLayout container;
    public ObjectAnimator ctaAnimator;

    public ConfigHolder callback;

    public final Handler handler
            = new Handler(Looper.getMainLooper());
    public final int starCount = 5;
    public boolean isLandscape = false;
    public final DismissTimeoutTask
            autoCloseTask = new DismissTimeoutTask(this);

    public FeedAdInteractionForwarder clickListener;

    public FeedAdView3(Context context) {
        super(context);
    }

    private GradientDrawable getCloseViewGradientDrawable() {
        int strokeLineWidth = dpToPx(1);
        int cornerRadius = dpToPx(10);
        GradientDrawable gradientDrawable
                = DrawableFactory.createColorDrawable(Color.GRAY);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setCornerRadii(new float[]{cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius});
        gradientDrawable.setStroke(strokeLineWidth, Color.GRAY);
        return gradientDrawable;
    }

    /**
     * 获取一个带边框的圆角背景
     */
    private GradientDrawable getDownloadViewGradientDrawable() {

        int strokeLineWidth = dpToPx(1);
        int cornerRadius = dpToPx(20);
        int strokeColor = Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{}));//边框颜色
        int solidColor = Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{}));//内部填充的颜色

        GradientDrawable gradientDrawable
                = DrawableFactory.createColorDrawable(solidColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setCornerRadii(new float[]{cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius,
                cornerRadius});
        gradientDrawable.setStroke(strokeLineWidth, strokeColor);
        return gradientDrawable;
    }

    public final void bind(MMFeedAd feedAd
            , FeedAdInteractionForwarder forwarder, ConfigHolder config) {
        this.feedAd = feedAd;
        this.clickListener = forwarder;
        this.callback = config;
        this.isLandscape = getContext().getResources()
                .getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

        setBackgroundColor(Color.WHITE);

        Context context = getContext();
        int contentPadding = ut.dpToPx(context, 10.0F);
        int imageMargin = (int) (context.getResources()
                .getDisplayMetrics().density * 50.0F + 0.5F);

        container = new FrameLayout(context);
        addView(container, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        params.width = context.getResources()
                .getDisplayMetrics().widthPixels;
        params.height = ut.getRealScreenHeight(context);
        container.addView(contentLayout, params);

        FrameLayout adImageWrap = new FrameLayout(getContext());
        adImageWrap.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        contentLayout.addView(adImageWrap);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        adImageWrap.addView(imageView);

        if (5 == feedAd.getPatternType()) {
            View adVideoView = feedAd.getVideoView(context);
            adVideoView.setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
            adImageWrap.addView(adVideoView);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            if (feedAd.getImageList() != null
                    && feedAd.getImageList().size() > 0) {
                MMAdImage image = feedAd.getImageList().get(0);
                ImageLoaderHelper.getInstance(context).displayImage(
                        imageView, image.getUrl()
                );
            } else if (feedAd.getIcon() != null) {
                MMAdImage icon = feedAd.getIcon();
                ImageLoaderHelper.getInstance(context).displayImage(
                        imageView, icon.getUrl()
                );
            }
        }

        new ArrayList<View>().add(this);

        LinearLayout logoAutoParent = new LinearLayout(context);
        logoAutoParent.setOrientation(LinearLayout.VERTICAL);
        logoAutoParent.setGravity(Gravity.CENTER);
        logoAutoParent.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        params2.weight = 1;
        params2.setMargins(0, dpToPx(30), 0, 0);
        contentLayout.addView(logoAutoParent, params2);

        int screenHeight = ut.getScreenHeightDp(context);
        boolean compactScreen = screenHeight < 320;
        ImageView iconView = new ImageView(context);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(
                dpToPx(compactScreen ? 60 : 80),
                dpToPx(compactScreen ? 60 : 80)
        ));
        iconView.setBackgroundColor(Color.TRANSPARENT);
        logoAutoParent.addView(iconView);
        MMAdImage icon = feedAd.getIcon();
        if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
            ImageLoaderHelper.getInstance(context).displayImage(
                    iconView, icon.getUrl()
            );
        } else {
            iconView.setVisibility(View.GONE);
        }
        LinearLayout contextLayout = new LinearLayout(context);
        contextLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params3.setMargins(dpToPx(10), 0, dpToPx(5), 0);
        params3.weight = 1;
        logoAutoParent.addView(contextLayout, params3);
        String title = feedAd.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = feedAd.getDescription();
        }
        TextView titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        titleView.setLayoutParams(params4);
        params4.topMargin = contentPadding;
        params4.gravity = Gravity.CENTER;
        contextLayout.addView(titleView);

        String brand = feedAd.getBrand();
        TextView tagView = new TextView(context);
        tagView.setTextSize(10);
        tagView.setTextColor(Color.WHITE);
        tagView.setSingleLine(true);
        tagView.setText(ut.ooOoo(new byte[]{},
                new byte[]{}));
        tagView.setBackgroundColor(Color.BLACK);
        tagView.getBackground().setAlpha(60);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        tagParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        adImageWrap.addView(tagView, tagParams);

        int checked = starCount;

        LinearLayout commentLayout = new LinearLayout(context);
        commentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout scoreLayout = new LinearLayout(context);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView userCommentTv = new TextView(context);
        userCommentTv.setText(ut.ooOoo(new byte[]{},
                new byte[]{}));
        userCommentTv.setTextColor(0xffff9933);
        userCommentTv.setTextSize(20);
        userCommentTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        userCommentTv.setLayoutParams(params5);
        params5.gravity = Gravity.CENTER_VERTICAL;
        commentLayout.addView(userCommentTv);

        commentLayout.addView(scoreLayout);

        int starLength = (int) (20 * getContext().getResources()
                .getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < 5; i++) {
            SelectableShapeView selectableStarView
                    = new SelectableShapeView(context);
            selectableStarView.setIndex(i);
            selectableStarView.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            starLength,
                            starLength
                    )
            );
            if (i < checked) {
                selectableStarView.selected = true;
                selectableStarView.invalidate();
            } else {
                selectableStarView.setNoChooseFill(false);
            }
            scoreLayout.addView(selectableStarView);
        }
        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        scoreParams.gravity = Gravity.CENTER;

        if (isLandscape) {
            scoreParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            logoAutoParent.addView(commentLayout, scoreParams);
        } else {
            scoreParams.topMargin = contentPadding;
            contentLayout.addView(commentLayout, scoreParams);
        }

        /**
         * 底部CTA按钮
         */
        TextView goBtn = new TextView(context);
        goBtn.setTextSize(18);
        goBtn.setTextColor(Color.WHITE);
        goBtn.setSingleLine(true);
        goBtn.setGravity(Gravity.CENTER);
        goBtn.setTypeface(Typeface.DEFAULT_BOLD);
        int goBtnPadding = dpToPx(10);
        goBtn.setPadding(goBtnPadding, goBtnPadding, goBtnPadding, goBtnPadding);
        String ctaTitle = feedAd.getCTAText();
        if (TextUtils.isEmpty(ctaTitle)) {
            goBtn.setVisibility(View.GONE);
        } else {
            goBtn.setText(ctaTitle);
        }
        GradientDrawable  gradientDrawable = getDownloadViewGradientDrawable();
        goBtn.setBackground(gradientDrawable);
        FrameLayout.LayoutParams goParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        goParams.topMargin = contentPadding;
        goParams.leftMargin = imageMargin;
        goParams.rightMargin = imageMargin;
        goParams.bottomMargin = dpToPx(60);
        goBtn.setLayoutParams(goParams);
        contentLayout.addView(goBtn);

        // 设置动画
        ctaAnimator = ut.createShakeAnimator(goBtn);
        ctaAnimator.setRepeatCount(10);

        if (isLandscape) {
            logoAutoParent.setVisibility(View.GONE);
            goBtn.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(0, 0);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(goBtn);

        EmptyFeedAdVideoListener adVideoListener = new EmptyFeedAdVideoListener();
        feedAd.registerView(context,
                this,
                container,
                clickViews,
                creativeViews,
                adParams,
                clickListener,
                adVideoListener);

        // 关闭按钮
        int close_padding = dpToPx(2);
        int close_padding_horizon = dpToPx(5);

        TextView closeView = new TextView(getContext());
        closeView.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(12);
        closeView.setBackground(getCloseViewGradientDrawable());
        closeView.setPadding(close_padding_horizon, close_padding,
                close_padding_horizon, close_padding);
        FrameLayout.LayoutParams closeParams = new FrameLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.rightMargin = dpToPx(7);
        closeParams.topMargin = ut.щ(getContext()) + closeParams.rightMargin;
        AdConfig settings = AdSettings.defaultInstance;
        if (!settings.isAdEnabled() || !settings.checkAdLimit(10, settings.limitCount, true)) {
            // 初始化关闭监听器
            DislikeClickListener dislikeClickListener = new DislikeClickListener(this);
            closeView.setOnClickListener(dislikeClickListener);
        }
        container.addView(closeView, closeParams);

        handler.postDelayed(autoCloseTask, 5000L);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isLandscape && this.ctaAnimator != null) {
            this.ctaAnimator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.ctaAnimator != null) {
            this.ctaAnimator.cancel();
        }
    }

    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , dp, getContext().getResources().getDisplayMetrics());
    }
}
