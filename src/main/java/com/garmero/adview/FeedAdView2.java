package com.garmero.adview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.ClickHandler;
import com.garmeria.ads.BlankClickListener;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.EmptyFeedVideoListener2;
import com.garmeria.ads.FeedAdInteractionForwarder;
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.NoOpClickListener;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;

public final class FeedAdView2 extends FrameLayout {
    public FrameLayout container;
    public MMFeedAd feedAd;
    public View.OnClickListener clickListener;
    public FeedAdInteractionForwarder interactionListener;
    public ObjectAnimator ctaAnimator;
    public boolean isLandscape = false;
    public final int starRating;

    public FeedAdView2(Context context) {
        super(context);
        this.starRating = 5;
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeSize = this.dpToPx(1.0F);
        int cornerRadiusSize = this.dpToPx(20.0F);
        String storkeColor = ut.ooOoo(new byte[]{},
                new byte[]{});

        int strokeColor = Color.parseColor(storkeColor);
        String dlBtnBgHex = ut.ooOoo(new byte[]{},
                new byte[]{});

        GradientDrawable shapeDrawable = DrawableFactory.createColorDrawable(Color.parseColor(dlBtnBgHex));
        float roundRadius = (float) cornerRadiusSize;
        shapeDrawable.setCornerRadius(roundRadius);
        shapeDrawable.setCornerRadii(new float[]{
                roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius
        });
        shapeDrawable.setStroke(strokeSize, strokeColor);
        return shapeDrawable;
    }

    public final void bindAd(MMFeedAd ad, FeedAdInteractionForwarder listener, ClickHandler clickReceiver) {
        this.feedAd = ad;
        this.interactionListener = listener;
        this.clickListener = clickReceiver;
        int orientation = getContext().getResources().getConfiguration().orientation;
        this.isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        this.setBackgroundColor(Color.TRANSPARENT);
        Context ctx = this.getContext();
        int prevBtnMargin = ut.dpToPx(ctx, 10.0F);
        int closeBtnMargin = (int) (50 * ctx.getResources().getDisplayMetrics().density + 0.5F);
        FrameLayout frameLayout = new FrameLayout(ctx);
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams outerLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        try {
            AdConfig cfg = AdSettings.defaultInstance;
            if (cfg.isAdEnabled() && cfg.fullScreenEnabled) {
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = ut.getRealScreenHeight(ctx);
                outerLP.width = width;
                outerLP.height = height;
            }
        } catch (Throwable e) {

        }
        this.addView(frameLayout, outerLP);
        this.container = new FrameLayout(ctx);
        LayoutParams containerLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        containerLP.gravity = Gravity.CENTER;
        this.addView(this.container, containerLP);
        LinearLayout adViewsLL = new LinearLayout(ctx);
        adViewsLL.setOrientation(LinearLayout.VERTICAL);
        adViewsLL.setGravity(Gravity.CENTER_VERTICAL);
        adViewsLL.setBackgroundColor(Color.WHITE);
        LayoutParams adContainerLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        adContainerLP.gravity = Gravity.CENTER;
        this.container.addView(adViewsLL, adContainerLP);
        int screenOrientation = this.getResources().getConfiguration().orientation;
        try {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams adLp = adViewsLL.getLayoutParams();
                DisplayMetrics screenMetrics = ctx.getResources().getDisplayMetrics();
                int widthPixels = screenMetrics.widthPixels;
                int heightPixels = screenMetrics.heightPixels;
                int s;
                if (widthPixels > heightPixels) {
                    s = heightPixels;
                } else {
                    s = widthPixels;
                }
                adLp.width = (s / 10) * 9;
                adLp.height = -2;
            } else {
                ViewGroup.LayoutParams adLp = adViewsLL.getLayoutParams();
                DisplayMetrics screenMetrics = ctx.getResources().getDisplayMetrics();
                int widthPixels = screenMetrics.widthPixels;
                int heightPixels = screenMetrics.heightPixels;
                int s = widthPixels > heightPixels ? heightPixels : widthPixels;
                adLp.width = (int) (s * 1.2F);
                adLp.height = -2;
            }
        } catch (Throwable t) {
        }
        FrameLayout mediaImgFrame = new FrameLayout(this.getContext());
        LinearLayout.LayoutParams mediaImgFrameLP = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mediaImgFrame.setLayoutParams(mediaImgFrameLP);
        adViewsLL.addView(mediaImgFrame);

        ImageView mediaImageView = new ImageView(ctx);
        LayoutParams imgLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mediaImageView.setLayoutParams(imgLP);
        mediaImageView.setBackgroundColor(Color.TRANSPARENT);
        mediaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mediaImageView.setAdjustViewBounds(true);
        mediaImgFrame.addView(mediaImageView);

        int patternType = this.feedAd.getPatternType();
        if (5 == patternType) {
            View videoView = this.feedAd.getVideoView(ctx);
            FrameLayout.LayoutParams videoAdLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            videoView.setLayoutParams(videoAdLP);
            mediaImgFrame.addView(videoView);
            mediaImageView.setVisibility(GONE);
        } else {
            mediaImageView.setVisibility(VISIBLE);
            if (this.feedAd.getImageList() != null && this.feedAd.getImageList().size() > 0) {
                MMAdImage image = this.feedAd.getImageList().get(0);
                ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(ctx);
                String imageUrl = image.getUrl();
                imageLoader.getClass();
                ImageLoaderHelper.displayImage(mediaImageView, imageUrl);
            } else if (this.feedAd.getIcon() != null) {
                MMAdImage image = this.feedAd.getIcon();
                ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(ctx);
                String imageUrl = image.getUrl();
                imageLoader.getClass();
                ImageLoaderHelper.displayImage(mediaImageView, imageUrl);
            }
        }
        ArrayList<View> clickViewList = new ArrayList<>();
        clickViewList.add(this);
        LinearLayout middleSectionLL = new LinearLayout(ctx);
        middleSectionLL.setOrientation(LinearLayout.VERTICAL);
        middleSectionLL.setGravity(Gravity.CENTER);
        middleSectionLL.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams middleSectionLP = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        middleSectionLP.setMargins(0, this.dpToPx(10.0F), 0, this.dpToPx(10.0F));
        adViewsLL.addView(middleSectionLL, middleSectionLP);
        boolean isSmallScreen = ut.getScreenHeightDp(ctx) < 360;

        ImageView iconImageView = new ImageView(ctx);
        iconImageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(isSmallScreen ? 70 : 100),
                dpToPx(isSmallScreen ? 70 : 100)));
        iconImageView.setBackgroundColor(Color.TRANSPARENT);
        middleSectionLL.addView(iconImageView);
        MMAdImage adIcon = this.feedAd.getIcon();
        if (adIcon != null && !TextUtils.isEmpty(adIcon.getUrl())) {
            ImageLoaderHelper imageLoader = ImageLoaderHelper.getInstance(ctx);
            String imageUrl = adIcon.getUrl();
            imageLoader.getClass();
            ImageLoaderHelper.displayImage(iconImageView, imageUrl);
        } else {
            iconImageView.setVisibility(GONE);
        }

        LinearLayout textSectionLl = new LinearLayout(ctx);
        textSectionLl.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textSectionLP = new LinearLayout.LayoutParams(-1, -2);
        textSectionLP.setMargins(this.dpToPx(10.0F), 0, this.dpToPx(5.0F), 0);
        textSectionLP.weight = 1.0F;
        middleSectionLL.addView(textSectionLl, textSectionLP);

        String title;
        String adTitle = this.feedAd.getTitle();
        if (TextUtils.isEmpty(adTitle)) {
            title = this.feedAd.getDescription();
        } else {
            title = adTitle;
        }
        TextView titleTV = new TextView(ctx);
        titleTV.setTextSize(18.0F);
        titleTV.setTextColor(Color.BLACK);
        titleTV.setText(title);
        LinearLayout.LayoutParams titleLP = new LinearLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTV.setLayoutParams(titleLP);
        titleLP.topMargin = prevBtnMargin;
        titleLP.gravity = Gravity.CENTER;
        textSectionLl.addView(titleTV);

        this.feedAd.getBrand();
        TextView brandTv = new TextView(ctx);
        brandTv.setTextSize(10.0F);
        brandTv.setTextColor(Color.WHITE);
        brandTv.setSingleLine(true);
        brandTv.setText(ut.ooOoo(new byte[]{},
                new byte[]{}));
        brandTv.setBackgroundColor(Color.BLACK);
        brandTv.getBackground().setAlpha(60);
        FrameLayout.LayoutParams brandLP = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brandLP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaImgFrame.addView(brandTv, brandLP);

        int starCount = this.starRating;
        LinearLayout vertBarContainer = new LinearLayout(ctx);
        vertBarContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout starPanel = new LinearLayout(ctx);
        starPanel.setOrientation(LinearLayout.HORIZONTAL);
        TextView ratingTV = new TextView(ctx);
        ratingTV.setText(ut.ooOoo(new byte[]{},
                new byte[]{}));
        ratingTV.setTextColor(0xFFFF9933);
        ratingTV.setTextSize(20.0F);
        ratingTV.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams ratingLP = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ratingTV.setLayoutParams(ratingLP);
        ratingLP.gravity = Gravity.CENTER_VERTICAL;
        vertBarContainer.addView(ratingTV);
        vertBarContainer.addView(starPanel);

        float floatVal = 20.0F;
        Resources resources = ctx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float realDp = metrics.density * floatVal;
        int dimenPx = (int) (realDp + 0.5F);
        // Five stars, the first starCount of them drawn as selected
        for (int i = 0; i < 5; ++i) {
            SelectableShapeView starV = new SelectableShapeView(ctx);
            starV.setIndex(i);
            LinearLayout.LayoutParams starLP = new LinearLayout.LayoutParams(dimenPx, dimenPx);
            starV.setLayoutParams(starLP);
            if (i < starCount) {
                starV.selected = true;
                starV.invalidate();
            } else {
                starV.setNoChooseFill(false);
            }
            starPanel.addView(starV);
        }
        LinearLayout.LayoutParams vertBarContainerLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vertBarContainerLP.gravity = Gravity.CENTER;

        if (this.isLandscape) {
            vertBarContainerLP.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            middleSectionLL.addView(vertBarContainer, vertBarContainerLP);
        } else {
            vertBarContainerLP.topMargin = prevBtnMargin;
            adViewsLL.addView(vertBarContainer, vertBarContainerLP);
        }
        TextView actionBtn = new TextView(ctx);
        actionBtn.setTextSize(18.0F);
        actionBtn.setTextColor(Color.WHITE);
        actionBtn.setSingleLine(true);
        actionBtn.setGravity(17);
        actionBtn.setTypeface(Typeface.DEFAULT_BOLD);
        int btnPadding = this.dpToPx(10.0F);
        actionBtn.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        String ctaBtnText = feedAd.getCTAText();
        if (TextUtils.isEmpty(ctaBtnText)) {
            actionBtn.setVisibility(GONE);
        } else {
            actionBtn.setText(ctaBtnText);
        }
        actionBtn.setBackground(this.getDownloadViewGradientDrawable());
        LayoutParams actionBtnLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        actionBtnLP.topMargin = prevBtnMargin;
        actionBtnLP.leftMargin = closeBtnMargin;
        actionBtnLP.rightMargin = closeBtnMargin;
        actionBtnLP.bottomMargin = closeBtnMargin;
        actionBtn.setLayoutParams(actionBtnLP);
        adViewsLL.addView(actionBtn);

        this.ctaAnimator = ut.createShakeAnimator(actionBtn);
        this.ctaAnimator.setRepeatCount(100);
        if (this.isLandscape) {
            middleSectionLL.setVisibility(GONE);
            actionBtn.setVisibility(GONE);
        }
        ArrayList<View> actionBtnList = new ArrayList<>();
        actionBtnList.add(actionBtn);
        this.feedAd.registerView(ctx, this, this.container, clickViewList, actionBtnList,
                new FrameLayout.LayoutParams(0, 0), this.interactionListener, new EmptyFeedVideoListener2());
        AdConfig adConfig = AdSettings.defaultInstance;
        int closeSizeMargins;
        if (adConfig.isAdEnabled() && !adConfig.closeIconHidden) {
            FrameLayout closeBtnContainer = this.container;
            closeSizeMargins = this.dpToPx(3.0F);
            int closeSize = this.dpToPx(12.0F);
            View closeBtnRoot = new CloseButtonView(this.getContext());
            closeBtnRoot.setPadding(closeSizeMargins, closeSizeMargins, closeSizeMargins, closeSizeMargins);
            LayoutParams closeBtnLp = new LayoutParams(closeSize, closeSize);
            closeBtnLp.topMargin = this.dpToPx(6.0F);
            closeBtnLp.rightMargin = this.dpToPx(6.0F);
            closeBtnLp.gravity = Gravity.TOP | Gravity.RIGHT;
            if (this.clickListener == null) {
                this.clickListener = new BlankClickListener();
            }
            if (!adConfig.isAdEnabled() || !adConfig.checkAdLimit(3, adConfig.limitKey, true)) {
                closeBtnRoot.setOnClickListener(this.clickListener);
            }
            closeBtnContainer.addView(closeBtnRoot, closeBtnLp);
        } else {
            FrameLayout closeBtnContainer = this.container;
            closeSizeMargins = this.dpToPx(4.0F);
            int closeSize = this.dpToPx(16.0F);
            View closeBtnRoot = new CloseButtonView(this.getContext());
            closeBtnRoot.setPadding(closeSizeMargins, closeSizeMargins, closeSizeMargins, closeSizeMargins);
            LayoutParams closeBtnLp = new LayoutParams(closeSize, closeSize);
            closeBtnLp.topMargin = this.dpToPx(6.0F);
            closeBtnLp.rightMargin = this.dpToPx(6.0F);
            closeBtnLp.gravity = Gravity.TOP | Gravity.RIGHT;
            if (this.clickListener == null) {
                this.clickListener = new NoOpClickListener();
            }
            closeBtnRoot.setOnClickListener(this.clickListener);
            closeBtnContainer.addView(closeBtnRoot, closeBtnLp);
        }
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
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getContext().getResources().getDisplayMetrics());
    }
}
