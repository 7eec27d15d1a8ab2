/*
 * Builds a fixed-height horizontal ad banner in code from native ad data. It has an image or video
 * area on the left, title and description in the middle, an arrow view on the right and a close
 * button pinned top-right. bind must run first: it stores the ad data, creates the child views and
 * sizes the container. bindVideo later swaps the image for a MediaView, but only for video ads for
 * which bind prepared one. The static defaultHeightDip, set by setScale and clamped by
 * getDefaultHeightDip, drives most sizes.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Color;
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
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.MediaEventListener;
import com.garmeria.ads.ViewRemovingClickListener;
import com.garmeria.ads.ActionClickListener2;
import com.garmeria.ads.DrawableFactory;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdView2 extends NativeAdContainer {

	/**
	 * Created by bind only for pattern type 2 and null otherwise, which bindVideo checks.
	 */
	public MediaView mediaView;

	/**
	 * 默认高度 dp
	 */
	public static int defaultHeightDip = 65;

	/**
	 * The scaleWidthPix last applied by setScale, kept so the same value is not recomputed; starts
	 * at 0.
	 */
	public static int designScale;
	public NativeUnifiedADData adData;
	public ImageView imageView;

	/**
	 * Set from bind's listener argument and attached to the close button.
	 */
	public View.OnClickListener clickListener;
	public NativeAdView2(Context context) {
		super(context);
	}





	/**
	 * 绑定广告数据并创建布局：左侧图片或视频，中间标题与描述，右侧引导图标，右上角关闭按钮
	 */
	public final void bind(final NativeUnifiedADData adData, ActionClickListener2 listener) {
		this.adData = adData;
		this.clickListener = listener;
		final TextView titleView;

		Context context = getContext();
		this.setBackgroundColor(Color.WHITE);
		addView(new LinearLayout(context), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// 创建水平主布局
		LinearLayout baseLayout = new LinearLayout(context);
		baseLayout.setOrientation(LinearLayout.HORIZONTAL);
		baseLayout.setGravity(Gravity.CENTER_VERTICAL);
		baseLayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		int defaultPading = dpToPx(3);
		baseLayoutParams.setMargins(defaultPading, defaultPading, defaultPading, defaultPading);
		addView(baseLayout, baseLayoutParams);
		// baseLayout and the arrow view are collected as the ad's clickable regions.
		clickableViews.add(baseLayout);

		final ImageView adImage = new ImageView(context);
		LinearLayout.LayoutParams adImageParams = new LinearLayout.LayoutParams(
				dpToPx(getDefaultHeightDip() - 10), dpToPx(getDefaultHeightDip() - 10));
		adImage.setLayoutParams(adImageParams);
		adImage.setBackgroundColor(Color.TRANSPARENT);

		baseLayout.addView(adImage);

		adData.getAdPatternType();
		// 优先使用大图
		final String iconUrl = adData.getIconUrl();
		String imgUrl = adData.getImgUrl();
		final List<String> imgList = adData.getImgList();
		// The first list image is used only when the single image URL is empty and the list has
		// entries.
		if (TextUtils.isEmpty(imgUrl) && imgList != null && imgList.size() > 0) {
			imgUrl = imgList.get(0);
		}

		if (!TextUtils.isEmpty(imgUrl)) {
			ImageLoaderHelper.getInstance(context).displayImage(adImage, imgUrl);
			adImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// A large image widens the slot to 16:9 at 5 dp below the banner height: at 65 dp and
			// density 2 that is 120 px tall and (int)(120 × 16 / 9) = 213 px wide.
			int height = dpToPx(getDefaultHeightDip() - 5);
			int width = (int) (height * 16f / 9f);
			adImageParams.width  = width;
			adImageParams.height  = height;
		} else if (!TextUtils.isEmpty(iconUrl)) {
			// With no image, the icon keeps the square size set above.
			ImageLoaderHelper.getInstance(context).displayImage(adImage, adData.getIconUrl());
		}

		// 视频广告
		if (adData.getAdPatternType() == 2) {
			int height = dpToPx(getDefaultHeightDip() - 5);
			int width = (int) (height * 16f / 9f);
			MediaView mMediaView = new MediaView(context);
			LinearLayout.LayoutParams mediaViewPara = new LinearLayout.LayoutParams(width, height);
			mMediaView.setBackgroundColor(Color.TRANSPARENT);
			baseLayout.addView(mMediaView, mediaViewPara);
			mMediaView.setVisibility(View.GONE);
			this.imageView = adImage;
			this.mediaView = mMediaView;
		}

		final LinearLayout textRow = new LinearLayout(context);
		textRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams textRowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		baseLayout.addView(textRow, textRowParams);

		final LinearLayout textColumn = new LinearLayout(context);
		textColumn.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the text column take the width left in the row, while the arrow view keeps
		// its fixed size at the right.
		textColumnParams.weight = 1;
		textColumnParams.setMargins(dpToPx(10), 0, dpToPx(5), 0);
		textRow.addView(textColumn, textColumnParams);

		titleView = new TextView(context);
		titleView.setTextSize(14);
		titleView.setTextColor(Color.BLACK);
		titleView.setText(adData.getTitle());
		LinearLayout.LayoutParams titlePara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titlePara);
		textColumn.addView(titleView);

		TextView desContentTv = new TextView(context);
		desContentTv.setTextSize(10);
		desContentTv.setTextColor(Color.GRAY);
		desContentTv.setText(adData.getDesc());
		LinearLayout.LayoutParams desContentPara = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		desContentPara.topMargin = dpToPx(2);
		desContentTv.setLayoutParams(desContentPara);
		textColumn.addView(desContentTv);


		// 右侧引导点击的箭头视图
		int side = dpToPx(getDefaultHeightDip() <= 80 ? getDefaultHeightDip() / 2 : 80 / 2);
		LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(side, side);
		arrowParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		arrowParams.rightMargin = dpToPx(7);
		LoadingArrowView loadingView = new LoadingArrowView(context);
		textRow.addView(loadingView,arrowParams);

		clickableViews.add(loadingView);

		int disLen = dpToPx(1);
		int closeSize = dpToPx(9);
		// 创建右上角的关闭按钮
		View closeView = new CloseButtonView(getContext());
		closeView.setPadding(disLen, disLen, disLen, disLen);
		int defaultPadding = dpToPx(9);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
		layoutParams.topMargin = defaultPadding;
		// The right margin copies the 9 dp top margin, so the button is inset equally from both
		// edges of the corner.
		layoutParams.rightMargin = layoutParams.topMargin;
		layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

		// Only a null listener argument falls back to a ViewRemovingClickListener built around
		// this view.
		if (this.clickListener == null) {
			this.clickListener = new ViewRemovingClickListener(this);
		}
		closeView.setOnClickListener(clickListener);
		addView(closeView, layoutParams);


		Context applicationContext = getContext();
		// Sizing runs in a try block whose catch ignores any Throwable, so the child views built
		// above stay even if this step fails.
		try {

			ViewGroup.LayoutParams params = this.getLayoutParams();

			// A view with no parent yet may have no layout params, so wrap-content params are
			// created for the width and height below to be written into.
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				this.setLayoutParams(params);
			}

			DisplayMetrics dm  = applicationContext.getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			// 宽度取屏幕宽高中的较小值
			params.width = screenWidth > screenHeight ? screenHeight : screenWidth;
			params.height= dpToPx(getDefaultHeightDip());

		} catch (Throwable e) {

		}
	}
	/**
	 * @return 获取默认高度
	 */
	private int getDefaultHeightDip() {
		// Clamps the shared height to 60 to 150 dp: 40 becomes 60, 200 becomes 150, 65 stays 65.
		int result = defaultHeightDip;
		if (result <= 60) {
			result = 60;
		} else if (result >= 150) {
			result = 150;
		}
		return result;
	}


	private GradientDrawable getDownloadViewGradientDrawable() {
		int strokeWidth = dpToPx(1);
		int borderRadius = dpToPx(5);

		int strokeColor = Color.parseColor(ut.ooOoo(new byte[]{},
				new byte[]{}));

		GradientDrawable drawable = DrawableFactory.createColorDrawable(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
		drawable.setCornerRadius(borderRadius);
		drawable.setStroke(strokeWidth,strokeColor);
		return drawable;
	}

	/**
	 * getClickableViews returns this same list, so callers see any views added to it later.
	 */
	public final ArrayList clickableViews = new ArrayList();
	public List<View> getClickableViews() {
		return this.clickableViews;
	}
	public final int dpToPx(float dipValue) {
		Context context = this.getContext();
		// The int cast rounds toward zero: 3 dp at density 2.625 is 7.875 px and becomes 7.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	}
	public static void setScale(Context context, int scaleWidthPix) {
		// Zero or negative values leave the height unchanged.
		if (scaleWidthPix <= 0) {
			return;
		}
		// The height is recomputed only when the value differs from the last one applied.
		if (NativeAdView2.designScale != scaleWidthPix) {
			try {
				int screenHeight = ut.getScreenHeightDp(context);
				int screenWidth = ut.getScreenWidthDp(context);
				int maxScreenLen = Math.max(screenHeight, screenWidth);
				// Scales the value by the larger of the two values read above, divided by 739: 780
				// and 360 with scaleWidthPix 65 give (int)(780 / 739 × 65) = 68.
				NativeAdView2.defaultHeightDip = (int) (((float) maxScreenLen) * 1f / 739f * scaleWidthPix);
				NativeAdView2.designScale = scaleWidthPix;
			} catch (Throwable e) {
				// If reading them throws, the raw value becomes the height and designScale is left
				// as it was, so a later call with the same value tries again.
				NativeAdView2.defaultHeightDip = scaleWidthPix;
			}
		}
	}
	public final void bindVideo() {
		// 仅视频广告且已创建 MediaView 时绑定
		if (this.adData.getAdPatternType() == 2 && this.mediaView != null) {
			// Video plays muted, with a cover image and a progress bar, and with no detail page or
			// user controls.
			final VideoOption.Builder videoOptionBuilder = new VideoOption.Builder();
			videoOptionBuilder.setAutoPlayPolicy(1); // 自动播放策略
			videoOptionBuilder.setAutoPlayMuted(true);
			videoOptionBuilder.setDetailPageMuted(true);
			videoOptionBuilder.setNeedCoverImage(true);
			videoOptionBuilder.setNeedProgressBar(true);
			videoOptionBuilder.setEnableDetailPage(false);
			videoOptionBuilder.setEnableUserControl(false);
			// Hiding the image lets the MediaView take its place in the row.
			if (this.imageView != null) {
				this.imageView.setVisibility(View.GONE);
			}
			this.mediaView.setVisibility(View.VISIBLE);
			this.adData.bindMediaView(mediaView, videoOptionBuilder.build(), new MediaEventListener());
		}
	}
}
