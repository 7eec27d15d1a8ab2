/*
 * Builds a popup ad view from a JSON ad description and reports the outcome through the supplied
 * reporter. The bind method reads all its fields from the JSON, and stops with result code 3 when
 * every content field it checks is empty. Otherwise it lays out either a WebView for contentUrl or
 * an image, icon, title and a row of two buttons, adds a close button, and reports result code 1.
 * Each result goes both to AdSettings.defaultInstance.reportEvent and to adInfo.callback, posted
 * through adInfo.host.handler. The two drawable helpers and dpToPx supply button backgrounds and
 * pixel sizes for that layout.
 */
package com.garmero.adview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.AdEventReporter;
import com.garmeria.ads.AdClickListener4;
import com.garmeria.ads.AdCloseClickListener;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.CallbackResultRunnable;
import com.garmeria.ads.DrawableFactory;
import com.garmeria.ads.ImageLoaderHelper;
import com.garmeria.ads.PostClickListener;

import org.json.JSONObject;

/**
 * Popup layout whose public fields hold the parsed ad values; only bind fills them, so they stay
 * null, zero or false until it has run.
 */
public final class AdPopupView extends BaseWebLayout {
    // Основные данные
    public String iconUrl;
    public String imageUrl;
    public String title;
    public String defaultTitle;
    public String subtitle;
    public String actionLabel;
    public String summary;
    public String advertiserName;            // Название рекламодателя
    public String landingUrl;
    public String trackUrl;
    public String deeplink;
    public String linkUrl;
    /**
     * Height in dp for the WebView content; the pixel height is contentHeight times density plus
     * 0.5, truncated, e.g. 300 at density 2.75 gives 825.5 and so 825 px.
     */
    public int contentHeight;
    public String contentUrl;
    /**
     * Read with optLong, so a missing or non-numeric key leaves it at 0.
     */
    public long   expireTime;

    // Константы
    public static final int ZERO = 0;
    // Хендлер главного потока
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Состояние поп-апа
    public boolean landscape = false; // Ландшафтный
    /**
     * True only when the JSON flag parses to exactly 1; a missing key or any other value gives
     * false.
     */
    public boolean clickable = false;
    // Клик-листенер
    public AdClickListener4 clickListener;
    /**
     * Reporter kept from bind; it supplies slot id, ad type, activity, source tag, callback and
     * host handler for both result reports, and is also handed to the WebView factory.
     */
    public AdEventReporter adInfo;

    // Инициализация
    public AdPopupView(Context context) {
        super(context);
    }

    /**
     * Rounded 5 dp background with a 1 dp border; fill and border colors both go through
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int borderWidth = dpToPx(1f);//描边宽度
        int cornerRadius = dpToPx(5f);//圆角
        int borderColor = Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{}));
        GradientDrawable gradientDrawable = DrawableFactory.createColorDrawable(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));//底色

        float radius = cornerRadius;//设置圆角弧度
        gradientDrawable.setCornerRadius(radius);
        // setCornerRadii takes an x and a y radius for each of the four corners, eight values in
        // all, and replaces the single radius set just before.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}); //四个圆角弧度

        gradientDrawable.setStroke(borderWidth, borderColor);

        return gradientDrawable;
    }

    /**
     * Same 5 dp rounded shape, but fill and 1 dp stroke are both gray, so the border blends into
     * the fill.
     */
    private GradientDrawable getExitViewGradientDrawable() {
        int borderWidth = dpToPx(1f);//描边宽度
        int cornerRadius = dpToPx(5f);//圆角
        int borderColor = Color.GRAY;//描边颜色
        GradientDrawable gradientDrawable = DrawableFactory.createColorDrawable(borderColor);//底色

        float radius = cornerRadius;//设置圆角弧度
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}); //四个圆角弧度

        gradientDrawable.setStroke(borderWidth, borderColor);

        return gradientDrawable;
    }


    // 转换为PX
    @Override public final int dpToPx(float dp) {
        // applyDimension multiplies dp by display density and the int cast truncates, e.g. 5 dp at
        // density 2.75 is 13.75 and becomes 13 px, while padding5 in bind adds 0.5 first and gives
        // 14.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    // Отображение поп-апа
    public final void bind(JSONObject json, final AdEventReporter adInfo, AdClickListener4 clickListener) {
        // Коллбек
        this.adInfo = adInfo;
        // Клик-листенер
        this.clickListener = clickListener;
        // Инициализация параметров
        this.landscape = this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Чтение данных из JSON
        this.iconUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // Each optString returns an empty string for an absent key, which the emptiness check
        // below relies on.
        this.imageUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.title = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.defaultTitle = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.subtitle = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.expireTime = json.optLong(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.advertiserName = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.summary = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.landingUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.trackUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // optInt falls back to 300 when the key is missing or not numeric.
        this.contentHeight = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}), 300);
        json.optDouble(ut.ooOoo(new byte[]{}, new byte[]{}), 1D);
        this.clickable = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}),0) == 1;
        this.contentUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.actionLabel = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.deeplink = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        this.linkUrl = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
        // Content counts as missing only when landing URL, advertiser name, summary and content
        // URL are all empty and at least one of action label or deeplink is empty; an action label
        // together with a deeplink is enough to continue, while imageUrl and title are not
        // checked.
        if (TextUtils.isEmpty(this.landingUrl) && TextUtils.isEmpty(this.advertiserName) && TextUtils.isEmpty(this.summary) && TextUtils.isEmpty(this.contentUrl) && (TextUtils.isEmpty(actionLabel) || TextUtils.isEmpty(deeplink))) {
            // Нет контента: сообщаем об ошибке с кодом 3
            if (adInfo != null) {
                String slotId = adInfo.slotId;
                String adType = adInfo.adType;
                Context context = adInfo.activity;
                String sourceTag = adInfo.sourceTag;
                ut.ooOoo(new byte[]{}, new byte[]{});
                // Failure path: reports code 3, then posts a CallbackResultRunnable carrying 3 to
                // the host handler, so the callback runs on that handler's thread.
                AdSettings.defaultInstance.reportEvent(context, "", slotId, adType, ut.ooOoo(new byte[]{}, new byte[]{}), sourceTag, 3, "");
                AdCallback callback = adInfo.callback;
                adInfo.host.handler.post(new CallbackResultRunnable(callback, 3));
            }
            // Returning here leaves the view with no children, though the parsed fields, adInfo
            // and clickListener are already set.
            return;
        }
        // View для клика
        final PostClickListener postListener = new PostClickListener(this);
        // Фоновый цвет
        this.setBackgroundColor(Color.parseColor(ut.ooOoo(new byte[]{}, new byte[]{})));
        // Отступы
        Context context = this.getContext();
        // padding is the value ut.dpToPx returns for 10 and is used for title and button margins;
        // padding5 is 5 dp rounded to the nearest pixel, e.g. 14 px at density 2.75.
        int padding = ut.dpToPx(context, 10);
        int padding5 = (int)(5 * context.getResources().getDisplayMetrics().density + 0.5f);
        // Пустой LinearLayout
        LinearLayout wrapView0 = new LinearLayout(context);
        // Each call to bind adds a fresh set of child views without removing earlier ones; this
        // empty LinearLayout is added first, ahead of the main column.
        this.addView(wrapView0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Контейнер
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        // mainLayout is added before the sizing below because its layout params are read back from
        // it after addView.
        this.addView(mainLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Размер поп-апа в Land и Port
        if (this.landscape) {
            Context context1 = this.getContext();
            try {
                ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
                DisplayMetrics displayMetrics = context1.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // Landscape width is 1.2 times the shorter screen side, e.g. a 2340x1080 screen
                // gives 1080 * 1.2 = 1296 px; height stays wrap content.
                mainLayoutParams.width = (int) (Math.min(widthPixels, heightPixels) * 1.2f);
                mainLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Throwable ignored) {
                // Ошибка размера не прерывает отображение
            }
        } else {
            Context context1 = this.getContext();
            try {
                ViewGroup.LayoutParams mainLayoutParams = mainLayout.getLayoutParams();
                DisplayMetrics displayMetrics = context1.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // Portrait divides before multiplying, so the remainder is dropped: a 1085 px
                // shorter side gives 108 * 9 = 972 px.
                mainLayoutParams.width = Math.min(widthPixels, heightPixels) / 10 * 9;
                mainLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } catch (Throwable ignored) {
                // Ошибка размера не прерывает отображение
            }
        }
        // Контент
        if (!TextUtils.isEmpty(this.contentUrl)){    // Контент в WebView
            WebView webView = ut.createWebView(context, this.adInfo);
            // WebView height is contentHeight dp converted with density and rounded to the nearest
            // pixel; width fills the column.
            ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(this.contentHeight * context.getResources().getDisplayMetrics().density + 0.5f));
            webView.setLayoutParams(contentLayoutParams);
            mainLayout.addView(webView);
            // Загрузка по ссылке или как данные
            if (contentUrl.startsWith(ut.ooOoo(new byte[]{}, new byte[]{})) || contentUrl.startsWith(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                webView.loadUrl(contentUrl);
            } else {
                webView.loadDataWithBaseURL(null, contentUrl, ut.ooOoo(new byte[]{}, new byte[]{}), ut.ooOoo(new byte[]{}, new byte[]{}), null);
            }
        } else {    // Контент картинка
            // Основное изображение
            FrameLayout imageContainerLayout = new FrameLayout(this.getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageContainerLayout.setLayoutParams(layoutParams1);
            // Margin and weight are set after setLayoutParams, which still takes effect because
            // the view holds this same params object.
            layoutParams1.topMargin = padding5;
            layoutParams1.weight = 1.0f;
            mainLayout.addView(imageContainerLayout);
            final ImageView image = new ImageView(context);
            image.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setBackgroundColor(Color.TRANSPARENT);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setAdjustViewBounds(true);
            imageContainerLayout.addView(image);
            // Логика изображения
            boolean isBackupImage;
            // isBackupImage is true when a main image URL is given; the icon below is built only
            // when it is false, so at most one of image and icon appears.
            if (!TextUtils.isEmpty(this.imageUrl)) { // Если задан URL изображения
                ImageLoaderHelper.getInstance(context).displayImage(image, this.imageUrl);
                isBackupImage = true;
            } else {
                // GONE removes the empty image from layout so it takes no space.
                image.setVisibility(View.GONE);
                isBackupImage = false;
            }

            // Контейнер иконки и текста
            LinearLayout relativeLayout = new LinearLayout(context);
            relativeLayout.setOrientation(LinearLayout.VERTICAL);
            relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, this.dpToPx(10), 0, this.dpToPx(10));
            mainLayout.addView(relativeLayout, layoutParams);

            // Иконка, если основного изображения нет
            if (!isBackupImage) {
                // Меньшая иконка при значении меньше 360
                final boolean isSmallScreen = ut.getScreenHeightDp(context) < 360;

                ImageView imageIcon = new ImageView(context);
                // Icon is 70 dp square when the value from ut.getScreenHeightDp is below 360,
                // otherwise 100 dp square.
                imageIcon.setLayoutParams(new LinearLayout.LayoutParams(this.dpToPx(isSmallScreen ? 70f : 100f), this.dpToPx(isSmallScreen ? 70f : 100f)));
                imageIcon.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(imageIcon);

                // Иконка
                ImageLoaderHelper.getInstance(context).displayImage(imageIcon, this.iconUrl);
            }

            // Текстовая колонка
            LinearLayout textLayout = new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.leftMargin = this.dpToPx(10);
            textLayoutParams.rightMargin = this.dpToPx(5);
            textLayoutParams.weight = 1.0f;
            relativeLayout.addView(textLayout, textLayoutParams);

            // Заголовок
            String titleText = TextUtils.isEmpty(this.title) ? this.defaultTitle : this.title;
            TextView titleView = new TextView(context);
            final float titleFontSize = 18;
            titleView.setTextSize(titleFontSize);
            titleView.setTextColor(Color.BLACK);
            // Title falls back to defaultTitle when title is empty; if both are empty the view
            // shows no text but keeps its top margin.
            titleView.setText(titleText);
            LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setLayoutParams(titleViewLayoutParams);
            titleViewLayoutParams.topMargin = padding;
            titleViewLayoutParams.gravity = Gravity.CENTER;
            textLayout.addView(titleView);

            { // Метка в правом нижнем углу
                TextView adtTag = new TextView(context);
                adtTag.setTextSize(10);
                adtTag.setTextColor(Color.WHITE);
                adtTag.setSingleLine(true);
                adtTag.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
                adtTag.setBackgroundColor(Color.BLACK);
                // setAlpha(60) out of 255 makes the black tag background about 24 percent opaque.
                adtTag.getBackground().setAlpha(60);

                FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // The tag is added to this popup itself, not to mainLayout, with bottom-right
                // gravity.
                this.addView(adtTag, tagParams);

                // 添加布局
                LinearLayout linearLayout = new LinearLayout(context);
                {
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Horizontal row for the exit and second buttons, placed in mainLayout after
                    // the icon and text column.
                    mainLayout.addView(linearLayout, linearLayoutParams);
                }


                // 退出按钮
                TextView outTextView = new TextView(context);
                final float outFontSize = 18;
                outTextView.setTextSize(outFontSize);
                outTextView.setTextColor(Color.WHITE);
                outTextView.setSingleLine(true);
                outTextView.setGravity(Gravity.CENTER);
                outTextView.setPadding(padding5, padding5, padding5, padding5);
                outTextView.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
                GradientDrawable buttonExit = this.getExitViewGradientDrawable();
                outTextView.setBackground(buttonExit);
                LinearLayout.LayoutParams exitLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Both buttons use weight 1, so they split the row equally when both are visible.
                exitLayoutParams.weight = 1.0f;
                exitLayoutParams.topMargin = padding;
                exitLayoutParams.leftMargin = padding;
                exitLayoutParams.rightMargin = padding;
                exitLayoutParams.bottomMargin = this.dpToPx(20);
                outTextView.setLayoutParams(exitLayoutParams);
                linearLayout.addView(outTextView);
                // Exit taps go to the listener passed into bind; a null listener leaves the button
                // with none.
                outTextView.setOnClickListener(this.clickListener);


                // 下载按钮
                TextView textView = new TextView(context);
                final float fontSize = 18;
                textView.setTextSize(fontSize);
                textView.setTextColor(Color.WHITE);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                final int btnPadding = this.dpToPx(5);
                textView.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
                String buttonText = ut.ooOoo(new byte[]{}, new byte[]{});

                // The label comes from a fixed call, not from actionLabel; when it is empty the
                // button is GONE and the exit button takes the whole row.
                if (TextUtils.isEmpty(buttonText)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(buttonText);
                }

                GradientDrawable drawable = this.getDownloadViewGradientDrawable();
                textView.setBackground(drawable);

                LinearLayout.LayoutParams downloadLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                downloadLayoutParams.weight = 1.0f;
                downloadLayoutParams.topMargin = padding;
                downloadLayoutParams.leftMargin = padding;
                downloadLayoutParams.rightMargin = padding;
                downloadLayoutParams.bottomMargin = this.dpToPx(20);
                textView.setLayoutParams(downloadLayoutParams);

                // No click listener is attached to this button in bind.
                linearLayout.addView(textView);
            }
        }

        // 关闭按钮
        int closePadding = this.dpToPx(3);
        // Close button is a 14 dp square with 3 dp padding, placed top-right.
        int r = this.dpToPx(14);
        View closeView = new CloseButtonView(this.getContext()) ;
        closeView.setPadding(closePadding, closePadding, closePadding, closePadding);
        FrameLayout.LayoutParams closeViewLayout = new FrameLayout.LayoutParams(r, r);
        closeViewLayout.gravity = Gravity.TOP | Gravity.RIGHT;
        // AdCloseClickListener receives this popup, so closing acts on the whole view.
        closeView.setOnClickListener(new AdCloseClickListener(this));
        // Added after the other children, so it is drawn above them.
        this.addView(closeView, closeViewLayout);

        // Whole-popup taps go to postListener only in the image layout; with WebView content the
        // popup itself gets no click listener.
        if (TextUtils.isEmpty(this.contentUrl)){
            this.setOnClickListener(postListener);
        }

        // Обработка коллбека: показ с кодом 1
        if (adInfo != null) {
            String adType = adInfo.adType;
            String slotId = adInfo.slotId;
            Context context1 = adInfo.activity;
            String sourceTag = adInfo.sourceTag;
            // Success path: reports code 1, then posts the callback with 1, only when adInfo is
            // non-null; with a null adInfo the popup is built but nothing is reported.
            AdSettings.defaultInstance.reportEvent(context1, "", slotId, adType, ut.ooOoo(new byte[]{}, new byte[]{}), sourceTag, 1, "");
            final AdCallback callback = adInfo.callback;
            adInfo.host.handler.post(new CallbackResultRunnable(callback, 1));
        }
    }
}
