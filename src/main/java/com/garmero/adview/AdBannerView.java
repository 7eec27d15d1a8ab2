/*
 * Builds an ad banner inside its own layout from one JSON object and an event reporter, then
 * reports the outcome. bindData copies the JSON fields into public fields, sizes a content column
 * from the shorter screen side, and renders one of three bodies, chosen in this order: an HTML
 * snippet or URL in a WebView, a web page in a configured WebView, or a native image, icon, title
 * and button layout. A transparent click overlay is added over native and web bodies, and a close
 * button always sits on top. getDownloadViewGradientDrawable supplies the button background.
 * Failure and success are both signalled through the AdEventReporter passed in.
 */
package com.garmero.adview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdBannerClickListener;
import com.garmeria.ads.AdEventListener;
import com.garmeria.ads.AdEventReporter;
import com.garmeria.ads.AdRequestManager;
import com.garmeria.ads.CallbackResultRunnable;
import com.garmeria.ads.CloseClickListener;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.LandingPageWebClient;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class AdBannerView extends BaseWebLayout {
    public static final int DEFAULT_FLAG;
    public String iconUrl;
    public String imageUrl;
    public String webUrl;
    public String title;
    public String subtitle;
    public String downloadUrl;
    public String tagText;
    public String clickUrl;
    public String deepLink;
    public String previewUrl;
    public long expireTime;
    public String appName;
    public int imageHeight;
    public double aspectRatio;
    public String buttonText;
    public boolean skipEnabled = false;
    public CloseClickListener closeListener;
    public AdEventReporter adInfo;
    public boolean isLandscape = false;
    public String backupUrl;
    public String htmlContent;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        DEFAULT_FLAG = 0;
    }

    public AdBannerView(Activity activity) {
        super(activity);
    }

    @Override
    public final int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getContext().getResources().getDisplayMetrics()
        );
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        // The 1 dp stroke and 5 dp radius are truncated to whole pixels by dpToPx before use.
        int strokeWidth = dpToPx(1.0f);
        int cornerRadius = dpToPx(5.0f);
        int strokeColorInt = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));

        int startColor = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        final GradientDrawable gradientDrawable = DrawableFactory.createColorDrawable(startColor);
        float fCornerRadius = cornerRadius;
        gradientDrawable.setCornerRadius(fCornerRadius);
        // The eight values are x and y radii for the four corners in turn, so every corner gets
        // the same 5 dp rounding.
        gradientDrawable.setCornerRadii(new float[]{fCornerRadius, fCornerRadius, fCornerRadius, fCornerRadius, fCornerRadius, fCornerRadius, fCornerRadius, fCornerRadius});
        gradientDrawable.setStroke(strokeWidth, strokeColorInt);
        return gradientDrawable;
    }

    public final void bindData(JSONObject jsonData, AdEventListener info) {
        // The cast requires the listener to be an AdEventReporter; any other implementation fails
        // here with ClassCastException before any field is read.
        this.adInfo = (AdEventReporter) info;
        // Orientation is read once per bind; the width rule below depends on it, so a later
        // rotation does not resize an already built banner.
        isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Context context = getContext();
        iconUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        imageUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        webUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        title = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        appName = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        subtitle = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        expireTime = jsonData.optLong(ut.ooOoo(new byte[]{}, new byte[]{}));
        downloadUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        tagText = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        clickUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        deepLink = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // A missing height falls back to 300 and a missing ratio to 1.0; both feed the WebView
        // height calculations further down.
        imageHeight = jsonData.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 300);
        aspectRatio = jsonData.optDouble(ut.ooOoo(new byte[]{}, new byte[]{}), 1.0);
        buttonText = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // Only an integer value of exactly 1 enables skipping; 0, any other number or an absent
        // key leaves it false.
        skipEnabled = jsonData.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 0) == 1;
        htmlContent = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        previewUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        backupUrl = jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        jsonData.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // The failure path is taken only when the click, download, tag and HTML fields are all
        // empty and at least one of the preview and backup URLs is empty as well. When the
        // reporter is null the method does not return here, but the else branch is skipped, so
        // nothing is built and nothing is reported.
        if (TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(downloadUrl) && TextUtils.isEmpty(tagText) && TextUtils.isEmpty(htmlContent)
                && (TextUtils.isEmpty(previewUrl) || TextUtils.isEmpty(backupUrl))) {
            // Nothing to render: report the failure
            AdEventReporter reporter = this.adInfo;
            if (reporter != null) {
                ut.ooOoo(new byte[]{}, new byte[]{});
                reporter.reportAdShow();
                return;
            }
        } else {
            // A single listener instance is created up front and attached later to the full-size
            // overlay, so every body that gets the overlay shares the same click handling.
            AdBannerClickListener clickListener = new AdBannerClickListener(this);
            setBackgroundColor(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
            int margin = ut.dpToPx(context, 10.0F);
            // Unlike dpToPx this adds 0.5 before the cast, so it rounds: at density 2.75, 5 dp
            // gives 14.25 and becomes 14 px.
            int imageTopMargin = (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            addView(new LinearLayout(context), new LinearLayout.LayoutParams(-1, -2));
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(1);
            container.setGravity(16);
            container.setBackgroundColor(0);
            // The container is attached before its width is set. getLayoutParams then returns the
            // params just passed in, and the code below edits them in place.
            addView(container, new LinearLayout.LayoutParams(-1, -2));
            int contentWidth;
            if (isLandscape) {
                // Landscape: 1.2 times the shorter screen side
                Context widthContext = getContext();
                try {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    DisplayMetrics displayMetrics = widthContext.getResources().getDisplayMetrics();
                    int widthPixels = displayMetrics.widthPixels;
                    int heightPixels = displayMetrics.heightPixels;
                    // Example: on a 2340 by 1080 display the shorter side is 1080, so the
                    // container becomes 1296 px wide. If anything in the block throws,
                    // contentWidth becomes -1 and the aspect-ratio height rules below are skipped.
                    contentWidth = (int) ((widthPixels > heightPixels ? heightPixels : widthPixels) * 1.2F);
                    layoutParams.width = contentWidth;
                    layoutParams.height = -2;
                } catch (Throwable e) {
                    contentWidth = -1;
                }
            } else {
                // Portrait: nine tenths of the shorter screen side
                Context widthContext = getContext();
                try {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    DisplayMetrics displayMetrics = widthContext.getResources().getDisplayMetrics();
                    int widthPixels = displayMetrics.widthPixels;
                    int heightPixels = displayMetrics.heightPixels;
                    // The division happens before the multiplication, so the remainder is dropped
                    // first: a 1075 px side gives 107 * 9 = 963 rather than 967.
                    contentWidth = (widthPixels > heightPixels ? heightPixels : widthPixels) / 10 * 9;
                    layoutParams.width = contentWidth;
                    layoutParams.height = -2;
                } catch (Throwable e) {
                    contentWidth = -1;
                }
            }
            if (!TextUtils.isEmpty(htmlContent)) {
                // The default height is imageHeight in dp, rounded to pixels: 300 at density 3
                // gives 900. When both the width and the ratio are positive, the width divided by
                // the ratio replaces it, so 972 px at ratio 1.0 gives 972.
                int webHeight = (int) (imageHeight * context.getResources().getDisplayMetrics().density + 0.5F);
                if (contentWidth > 0) {
                    double ratio = aspectRatio;
                    if (ratio > 0.0) {
                        webHeight = (int) (contentWidth / ratio);
                    }
                }
                WebView webView = ut.createWebView(context, this.adInfo);
                webView.setLayoutParams(new ViewGroup.LayoutParams(-1, webHeight));
                container.addView(webView);
                // Content that starts with either prefix is loaded as a URL. Any other content is
                // loaded as markup with a null base URL and the MIME type and encoding given by
                // the two strings passed in.
                if (!htmlContent.startsWith(ut.ooOoo(new byte[]{}, new byte[]{}))
                        && !htmlContent.startsWith(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                    webView.loadDataWithBaseURL(null, htmlContent,
                            ut.ooOoo(new byte[]{}, new byte[]{}),
                            ut.ooOoo(new byte[]{}, new byte[]{}), null);
                } else {
                    webView.loadUrl(htmlContent);
                }
            } else if (!TextUtils.isEmpty(webUrl)) {
                // The page starts at MATCH_PARENT height and is given a fixed height only when
                // contentWidth and aspectRatio are both positive, using the same width divided by
                // ratio rule as the HTML path.
                LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(-1, -1);
                WebView webView = new WebView(getContext());
                container.addView(webView, webParams);
                if (contentWidth > 0) {
                    double ratio = aspectRatio;
                    if (ratio > 0.0) {
                        webParams.height = (int) (contentWidth / ratio);
                    }
                }
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // Mode 1 is MIXED_CONTENT_NEVER_ALLOW and cache mode -1 is LOAD_DEFAULT. File
                // access is disabled, while JavaScript, DOM storage and database storage are
                // enabled.
                settings.setMixedContentMode(1);
                settings.setCacheMode(-1);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setAllowContentAccess(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setDomStorageEnabled(true);
                settings.setPluginState(WebSettings.PluginState.ON);
                settings.setDatabaseEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadWithOverviewMode(true);
                StringBuilder databasePath = new StringBuilder().append(getContext().getCacheDir().getAbsolutePath());
                byte[] data = {};
                byte[] key = {};
                int dataIndex = 0;
                int keyIndex = 0;
                while (dataIndex < 9) {
                    if (keyIndex >= 8) {
                        keyIndex = 0;
                    }
                    data[dataIndex] ^= key[keyIndex];
                    dataIndex++;
                    keyIndex++;
                }
                Charset charset = StandardCharsets.UTF_8;
                settings.setDatabasePath(databasePath.append(new String(data, charset)).toString());
                settings.setMediaPlaybackRequiresUserGesture(true);
                // The client is installed before loadUrl so that it already handles the first
                // navigation.
                webView.setWebViewClient(new LandingPageWebClient(this, webView));
                webView.loadUrl(webUrl);
            } else {
                FrameLayout imageFrame = new FrameLayout(getContext());
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, -2);
                frameParams.topMargin = imageTopMargin;
                imageFrame.setLayoutParams(frameParams);
                // Weight 1 lets the image frame take any spare height in the vertical container.
                // FIT_XY together with adjustViewBounds stretches the image to the frame width and
                // lets the view size itself from the bitmap.
                frameParams.weight = 1.0F;
                container.addView(imageFrame);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                imageView.setBackgroundColor(0);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
                imageFrame.addView(imageView);
                boolean hasImage;
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoaderHelper.getInstance(context);
                    ImageLoaderHelper.loadImage(imageView, imageUrl);
                    hasImage = true;
                } else {
                    // Without an image URL the image view is hidden and hasImage is false, which
                    // makes the icon block below show instead.
                    imageView.setVisibility(View.GONE);
                    hasImage = false;
                }
                LinearLayout infoLayout = new LinearLayout(context);
                infoLayout.setOrientation(1);
                infoLayout.setGravity(1);
                infoLayout.setBackgroundColor(0);
                ViewGroup.MarginLayoutParams infoParams = new LinearLayout.LayoutParams(-1, -2);
                infoParams.setMargins(0, dpToPx(10.0F), 0, dpToPx(10.0F));
                container.addView(infoLayout, infoParams);
                if (!hasImage) {
                    // Without a main image, show the icon instead
                    boolean smallScreen = ut.getScreenHeightDp(context) < 360;
                    ImageView iconView = new ImageView(context);
                    int iconWidth = dpToPx(smallScreen ? 70.0F : 100.0F);
                    int iconHeight = dpToPx(smallScreen ? 70.0F : 100.0F);
                    iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
                    iconView.setBackgroundColor(0);
                    infoLayout.addView(iconView);
                    ImageLoaderHelper.getInstance(context);
                    ImageLoaderHelper.loadImage(iconView, iconUrl);
                }
                LinearLayout textLayout = new LinearLayout(context);
                textLayout.setOrientation(1);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                textLayoutParams.setMargins(dpToPx(10.0F), 0, dpToPx(5.0F), 0);
                textLayoutParams.weight = 1.0F;
                infoLayout.addView(textLayout, textLayoutParams);
                // An empty title falls back to the app name; if both are empty the title view
                // shows empty text.
                String titleText = TextUtils.isEmpty(title) ? appName : title;
                TextView titleView = new TextView(context);
                titleView.setTextSize(18.0F);
                titleView.setTextColor(-16777216);
                titleView.setText(titleText);
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
                titleView.setLayoutParams(titleParams);
                titleParams.topMargin = margin;
                // Gravity 17 is CENTER. The text colour -16777216 is opaque black, and -1, used on
                // the label and button, is opaque white.
                titleParams.gravity = 17;
                textLayout.addView(titleView);
                TextView labelView = new TextView(context);
                labelView.setTextSize(10.0F);
                labelView.setTextColor(-1);
                labelView.setSingleLine(true);
                byte[] labelData = {0, -6};
                byte[] labelKey = {};
                int labelIndex = 0;
                int labelKeyIndex = 0;
                while (labelIndex < 2) {
                    if (labelKeyIndex >= 8) {
                        labelKeyIndex = 0;
                    }
                    labelData[labelIndex] ^= labelKey[labelKeyIndex];
                    labelIndex++;
                    labelKeyIndex++;
                }
                Charset charset = StandardCharsets.UTF_8;
                labelView.setText(new String(labelData, charset));
                labelView.setBackgroundColor(-16777216);
                // Alpha 60 out of 255 turns the solid black background into a faint dark backing
                // for the white label text.
                labelView.getBackground().setAlpha(60);
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
                labelParams.gravity = 85;
                // The label is added to this view rather than to the container, and gravity 85
                // (BOTTOM and RIGHT) pins it to the lower right corner of the banner.
                addView(labelView, labelParams);
                TextView buttonView = new TextView(context);
                buttonView.setTextSize(18.0F);
                buttonView.setTextColor(-1);
                buttonView.setSingleLine(true);
                buttonView.setGravity(17);
                int buttonPadding = dpToPx(5.0F);
                buttonView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                // A button with empty text is hidden, but it is still styled and added, so the
                // layout tree has the same shape either way.
                if (TextUtils.isEmpty(buttonText)) {
                    buttonView.setVisibility(View.GONE);
                } else {
                    buttonView.setText(buttonText);
                }
                buttonView.setBackground(getDownloadViewGradientDrawable());
                FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-1, -2);
                buttonParams.topMargin = margin;
                buttonParams.leftMargin = margin;
                buttonParams.rightMargin = margin;
                buttonParams.bottomMargin = dpToPx(20.0F);
                buttonView.setLayoutParams(buttonParams);
                container.addView(buttonView);
            }
            // Banners with HTML content get no overlay, so taps reach the WebView directly. For
            // the other bodies the overlay is added after the content and is therefore drawn above
            // it and takes every tap.
            if (TextUtils.isEmpty(htmlContent)) {
                // Transparent overlay catching clicks on the whole banner
                View clickOverlay = new LinearLayout(getContext());
                addView(clickOverlay, new FrameLayout.LayoutParams(-1, -1));
                clickOverlay.setOnClickListener(clickListener);
            }
            int closePadding = dpToPx(3.0F);
            int closeSize = dpToPx(16.0F);
            View closeView = new CloseButtonView(getContext());
            closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            // Gravity 53 is TOP and RIGHT. The close view is added last, so it sits above the
            // overlay and still receives its own taps.
            closeParams.gravity = 53;
            // A listener assigned before bindData is kept; a new CloseClickListener is created
            // only when none is set.
            if (closeListener == null) {
                closeListener = new CloseClickListener(this);
            }
            closeView.setOnClickListener(closeListener);
            addView(closeView, closeParams);
            AdEventReporter reporter = this.adInfo;
            if (reporter != null) {
                // Success is reported in two steps: an event with status 1 through AdSettings,
                // then the caller's callback is posted with result 1 on the request manager's
                // handler, so it runs after bindData has returned.
                AdSettings.defaultInstance.reportEvent(reporter.activity, "", reporter.slotId, reporter.adType,
                        ut.ooOoo(new byte[]{}, new byte[]{}), reporter.sourceTag, 1, "");
                AdRequestManager dispatcher = reporter.host;
                AdCallback callback = reporter.callback;
                dispatcher.handler.post(new CallbackResultRunnable(callback, 1));
            }
        }
    }
}
