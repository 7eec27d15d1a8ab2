/*
 * Builds a banner ad view from a JSON object: bindData copies the ad fields into public fields,
 * then either only calls reportAdShow or calls buildAdContent and adds a close button in the top
 * right corner. buildAdContent adds a horizontal row sized to the shorter screen side. The row
 * holds either a WebView for a URL or HTML, or an image with a title and subtitle; in the image
 * case a download label and a tag label are placed over it. After building, it reports an event
 * through AdSettings and posts result 1 to the callback. bindData must run first, because
 * buildAdContent reads htmlContent, hip, scale, the text fields and adData.
 */
package com.garmero.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdEventListener;
import com.garmeria.ads.AdEventReporter;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.AdViewClickListener;
import com.garmeria.ads.AdRequestManager;
import com.garmeria.ads.CallbackResultRunnable;
import com.garmeria.ads.CloseViewClickListener;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.ImageLoaderHelper;

import org.json.JSONObject;

public final class AdInfoView extends BaseWebLayout {
    /**
     * Holds either a URL, loaded with loadUrl when it starts with one of two prefixes, or inline
     * markup; when non-empty, the WebView path is taken and no whole-view click listener is set.
     */
    public String htmlContent;
    /**
     * Set by a cast that runs before the try block, so a listener of another type makes bindData
     * throw ClassCastException to its caller.
     */
    public AdEventReporter adData;

    public String imageUrl;
    public String title;
    public String subTitle;
    public String downloadButtonText;
    public String coverUrl;
    public long timeout;
    public String sourceId;
    public String openUrl;
    public String packageName;
    public String landingPage;
    public String adTag;
    public String downloadUrl;
    public String appId;
    /**
     * Width-to-height ratio of the image; read with a default of 1.0, and getScale replaces
     * non-positive values.
     */
    public double scale;
    /**
     * Height in dp, read with a default of 80; the image path clamps it through getHip, while the
     * WebView path uses the raw value.
     */
    public int hip;
    public boolean autoPlay = false;
    // 主线程Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int NO_FLAGS = 0;

    public AdInfoView(Activity activityContext) {
        super(activityContext);
    }

    /**
     * Background for the download label: a filled drawable with 5 dp rounded corners and a 1 dp
     * border, both colors parsed from strings; Color.parseColor throws IllegalArgumentException on
     * an unparsable color.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderThickness = dpToPx(1); // 边框厚度
        int cornerRadius = dpToPx(5); // 圆角半径
        int borderColor = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        GradientDrawable nineDraw = DrawableFactory.createColorDrawable(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
        nineDraw.setCornerRadius(cornerRadius);
        nineDraw.setStroke(borderThickness, borderColor);

        return nineDraw;
    }

    /**
     * optString returns an empty string for a missing key, so the emptiness checks below also
     * cover absent fields; a Throwable inside the try is caught and ends in reportAdShow.
     */
    public final void bindData(JSONObject data, AdEventListener listener) {
        this.adData = (AdEventReporter) listener;
        // Runs before the try, so an unparsable color here throws out of bindData instead of being
        // reported.
        this.setBackgroundColor(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
        try {
            imageUrl = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            title = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            subTitle = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            sourceId = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            timeout = data.optLong(ut.ooOoo(new byte[]{}, new byte[]{}));
            coverUrl = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            packageName = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            landingPage = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            appId = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            // Falls back to 80 when the key is missing or not a number.
            hip = data.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),80);
            scale = data.optDouble(ut.ooOoo(new byte[]{}, new byte[]{}),1.0);
            // Only an integer value of exactly 1 turns autoPlay on; a missing key counts as 0.
            autoPlay = data.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),0) == 1;
            htmlContent = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            openUrl = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            downloadUrl = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            adTag = data.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
            // Example: with only imageUrl and openUrl set, every test is true, so nothing is
            // built; setting downloadUrl as well, or any of the four other fields, takes the build
            // branch. imageUrl is not part of the test.
            if (TextUtils.isEmpty(landingPage) && TextUtils.isEmpty(coverUrl)
                    && TextUtils.isEmpty(packageName) && TextUtils.isEmpty(htmlContent)
                    && (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(downloadUrl))) {
                if (adData != null) {
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    adData.reportAdShow();
                }
            } else {
                // The row is added before the close button, so the button, added later to the same
                // view, is drawn above it.
                buildAdContent(getContext());
                // Close button Layout Params
                int padding = dpToPx(3);
                // A 13 dp square with 3 dp padding on each side, slightly transparent at alpha
                // 0.8.
                int size = dpToPx(13);
                CloseButtonView closeView = new CloseButtonView(getContext());
                closeView.setAlpha(.8f);
                closeView.setPadding(padding, padding, padding, padding);
                FrameLayout.LayoutParams closeViewParams = new FrameLayout.LayoutParams(size, size);
                closeViewParams.gravity = Gravity.RIGHT | Gravity.TOP;

                closeView.setOnClickListener(new CloseViewClickListener(this));
                this.addView(closeView, closeViewParams);
                // The whole-view click listener is set only when there is no HTML content, that
                // is, for the image layout.
                if (TextUtils.isEmpty(htmlContent)) {
                    this.setOnClickListener(new AdViewClickListener(this));
                }
            }
        } catch (Throwable e) {
            // A failure while building ends in reportAdShow, the same as the empty-data case, but
            // only when adData was set.
            if (adData != null) {
                e.getMessage();
                adData.reportAdShow();
            }
        }
    }

    /**
     * Clamps hip to the range 60 to 150: 40 gives 60, 100 stays 100, 200 gives 150.
     */
    public int getHip() {
        if (hip <= 60) {
            return 60;
        } else if (hip >= 150) {
            return 150;
        } else {
            return hip;
        }
    }

    /**
     * Writes the corrected value back into the field, so a non-positive scale becomes 1.0 for
     * every later read.
     */
    public double getScale() {
        if (scale <= 0) {
            scale = 1.0;
        }
        return scale;
    }

    public final void buildAdContent(Context context) {
        int top5Dp = dpToPx(5);
        //internal横向布局
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        int contentWidth;
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Uses the shorter screen side, so the row width is the same in portrait and
            // landscape; a 1080 by 2340 screen gives 1080 either way.
            contentWidth = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
        } catch (Throwable e) {
            // If the display metrics cannot be read, the row falls back to 300 dp.
            contentWidth = ut.dpToPx(context, 300.0F);
        }
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(contentWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        this.addView(linearLayout, linearLayoutParams);
        {
            if (!TextUtils.isEmpty(htmlContent)) {
                WebView webView = ut.createWebView(context, adData);
                float density = context.getResources().getDisplayMetrics().density;
                // Converts the unclamped hip from dp to pixels, rounding to nearest: hip 80 at
                // density 2.75 gives (int) 220.5 = 220.
                int height = (int) (hip * density + 0.5f);
                webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                linearLayout.addView(webView);
                // Content with either prefix is loaded as a URL; anything else is loaded as inline
                // markup with a null base URL and a MIME type and encoding from strings.
                if (htmlContent.
                        startsWith(ut.ooOoo(new byte[]{}, new byte[]{})) || htmlContent.
                        startsWith(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(htmlContent);
                } else
                    webView.loadDataWithBaseURL(null, htmlContent, ut.ooOoo(new byte[]{}, new byte[]{}),
                            ut.ooOoo(new byte[]{}, new byte[]{}), null);
            } else {
                // Image Layout Params
                int imageH = dpToPx(getHip() - 10);
                // Height is the clamped hip minus 10, in dp; width is that pixel height times
                // scale, so hip 80 and scale 1.5 give a 70 dp tall image 1.5 times as wide.
                int imageW = (int) (imageH * getScale());
                ImageView ivImage = new ImageView(context);
                LinearLayout.LayoutParams ivImageParams = new LinearLayout.LayoutParams(imageW, imageH);
                ivImage.setLayoutParams(ivImageParams);
                ivImage.setBackgroundColor(Color.GRAY);
                // The gray background stays visible until the loader sets the image.
                linearLayout.addView(ivImage);
                ImageLoaderHelper.getInstance(context).displayImage(ivImage, imageUrl);
                // 内部文字等布局
                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams1.setMargins(dpToPx(10), 0, dpToPx(5), 0);
                // The text column sits 10 dp after the image and 5 dp before the row's end.
                linearLayout.addView(linearLayout1, linearLayoutParams1);
                // Title Layout Params
                TextView tvTitle = new TextView(context);
                tvTitle.setTextSize(18);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setSingleLine(true);
                tvTitle.setText(title);
                LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvTitle.setLayoutParams(tvTitleParams);
                linearLayout1.addView(tvTitle);
                // Description Layout Params
                TextView tvSubTitle = new TextView(context);
                tvSubTitle.setTextSize(12);
                tvSubTitle.setTextColor(Color.GRAY);
                tvSubTitle.setSingleLine(true);
                tvSubTitle.setText(subTitle);
                LinearLayout.LayoutParams tvSubTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvSubTitleParams.topMargin = dpToPx(2);
                tvSubTitle.setLayoutParams(tvSubTitleParams);
                linearLayout1.addView(tvSubTitle);
                // Download Layout Params
                TextView tvDownload = new TextView(context);
                tvDownload.setTextSize(14);
                tvDownload.setTextColor(Color.WHITE);
                tvDownload.setSingleLine(true);
                tvDownload.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
                tvDownload.setBackground(getDownloadViewGradientDrawable());
                // The download label and the tag are added to this view, not to the row, with
                // gravity params, so they sit on its right edge over the row; the label is 30 dp
                // from the right and vertically centred.
                FrameLayout.LayoutParams tvDownloadParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvDownloadParams.rightMargin = dpToPx(30);
                tvDownloadParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                tvDownload.setPadding(dpToPx(5), dpToPx(4), dpToPx(5), dpToPx(4));
                tvDownload.setLayoutParams(tvDownloadParams);
                this.addView(tvDownload);
                //ad标志
                TextView tvTag = new TextView(context);
                tvTag.setTextSize(10);
                tvTag.setTextColor(Color.GRAY);
                tvTag.setSingleLine(true);
                tvTag.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
                FrameLayout.LayoutParams tvTagParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvTagParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                // The tag sits in the bottom right corner, 5 dp in from both edges.
                tvTagParams.rightMargin = tvTagParams.bottomMargin = top5Dp;
                tvTag.setLayoutParams(tvTagParams);
                this.addView(tvTag);
            }
        }
        // 广告展示成功
        if (adData != null) {
            AdSettings.defaultInstance.reportEvent(adData.activity, "", adData.slotId, adData.adType,
                    ut.ooOoo(new byte[]{}, new byte[]{}), adData.sourceTag, 1, "");
            AdRequestManager dispatcher = adData.host;
            AdCallback callback = adData.callback;
            dispatcher.handler.post(new CallbackResultRunnable(callback, 1));
        }
    }
}
