/*
 * Builds a full-screen overlay on an activity's window with a spinner and text near the top, and a
 * white centered dialog holding an underlined privacy link, a spinner, a title, a rounded download
 * button and small texts. A lazily created shared instance remembers the current overlay, title
 * view, loading column and pending delayed task. Each show() first hides and detaches any earlier
 * overlay, and dismiss() hides and detaches the current one. The overlay itself is wired to the
 * cancel listener and the button to the download listener.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmero.adview.DotSpinnerView;
import com.bytedance.adsdk.utils.ut;

public final class PromptPopup {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PromptPopup instance;

    public FrameLayout overlay;
    public TextView titleView;
    public LinearLayout contentLayout;

    /**
     * Task posted on the overlay with a delay; kept so a later show() or dismiss() can remove it.
     */
    public ShowLayoutTask hideTask;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static PromptPopup getInstance() {
        if (instance == null) {
            synchronized (PromptPopup.class) {
                if (instance == null) {
                    instance = new PromptPopup();
                }
            }
        }
        return instance;
    }

    /**
     * A null group, a missing parent, a parent that is not a ViewGroup or an error thrown during
     * removal all leave the view where it is.
     */
    public static void removeFromParent(final ViewGroup group) {
        try {
            if (group != null) {
                final ViewParent parent = group.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(group);
                }
            }
        } catch (final Throwable ignored) {
        }
    }

    public final void show(final Activity activity, final View.OnClickListener onDownloadClick, final View.OnClickListener onCancelClick) {
        try {
            // Hiding and detaching the previous overlay first keeps repeated calls from stacking
            // overlays on the window.
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
                removeFromParent(overlay);
            }
            final int padding = ut.dpToPx(activity, 10.0F);
            // Rounds 50dp to pixels; at density 2.0, 50 * 2.0 + 0.5 = 100.5, cast to 100.
            final int topMargin = (int) (activity.getResources().getDisplayMetrics().density * 50.0F + 0.5F);

            // 创建全屏覆盖层
            FrameLayout newOverlay = new FrameLayout(activity);
            // Color.parseColor throws on a string it cannot parse, and the outer catch then drops
            // the rest of the build.
            newOverlay.setBackgroundColor(Color.parseColor(ut.ooOoo(new byte[]{},
                    new byte[]{})));
            ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            newOverlay.setOnClickListener(onCancelClick);
            overlay = newOverlay;

            // 添加到 decorView 的根视图
            View decorView = activity.getWindow().getDecorView();
            // Adding to the decor view puts the overlay above the whole window, content included;
            // addContentView is used only when the decor view is not a ViewGroup.
            if (decorView != null && decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(overlay, overlayParams);
            } else {
                activity.addContentView(overlay, overlayParams);
            }
            // 创建内容布局

            LinearLayout loadingLayout = new LinearLayout(activity);
            // Stored in contentLayout, so the loading column stays reachable after show() returns.
            contentLayout = loadingLayout;
            loadingLayout.setOrientation(LinearLayout.VERTICAL);
            loadingLayout.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(  // 顶部水平居中
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingLayout.setPadding(padding, 0, padding, padding); // 设置内边距
            contentParams.topMargin = topMargin;
            // Top-centered gravity plus the 50dp top margin places the loading column below the
            // top edge in the middle.
            contentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            loadingLayout.setLayoutParams(contentParams);  // 设置布局参数
            // FrameLayout draws later children on top, so the dialog added afterward covers this
            // column where they overlap.
            overlay.addView(loadingLayout);

            DotSpinnerView dotSpinnerView = new DotSpinnerView(activity);
            // Same rounding as above, giving a 30dp square; at density 3.0 that is 90 pixels.
            int spinnerSize = (int) (activity.getResources().getDisplayMetrics().density * 30.0F + 0.5F);
            loadingLayout.addView(dotSpinnerView, new ViewGroup.LayoutParams(spinnerSize, spinnerSize)); // 设置宽高

            // 创建文本

            TextView loadingText = new TextView(activity);
            loadingText.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            loadingText.setTextColor(Color.WHITE);
            loadingText.setTextSize(18);

            LinearLayout.LayoutParams loadingTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT); loadingTextParams.gravity = Gravity.CENTER; loadingLayout.addView(loadingText, loadingTextParams); // 添加到布局

            // 创建内容容器
            LinearLayout dialogLayout = new LinearLayout(activity);
            dialogLayout.setOrientation(LinearLayout.VERTICAL);
            dialogLayout.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogLayout.setPadding(padding, 0, padding, padding);
            // Centered gravity places the dialog in the middle of the overlay, independent of the
            // loading column.
            dialogParams.gravity = Gravity.CENTER;
            dialogLayout.setLayoutParams(dialogParams);
            dialogLayout.setBackgroundColor(Color.WHITE);
            overlay.addView(dialogLayout);

            // 添加带下划线的文本
            TextView privacyText = new TextView(activity);
            // ORing in UNDERLINE_TEXT_FLAG keeps the paint flags the TextView already has.
            privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            privacyText.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            privacyText.setTextColor(Color.GRAY);
            privacyText.setTextSize(12);
            // About 5dp in pixels, reused below for margins and for the button's vertical padding.
            int pad = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            privacyText.setPadding(pad, pad, pad, pad);

            LinearLayout.LayoutParams privacyTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyTextParams.gravity = Gravity.TOP | Gravity.LEFT;
            privacyTextParams.topMargin = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            privacyTextParams.leftMargin = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            dialogLayout.addView(privacyText, privacyTextParams);

            // 设置点击监听器
            privacyText.setOnClickListener(new PrivacyClickListener(activity));

            DotSpinnerView dialogSpinner = new DotSpinnerView(activity);
            int dialogSpinnerSize = (int) (activity.getResources().getDisplayMetrics().density * 30.0F + 0.5F);
            dialogLayout.addView(dialogSpinner, new ViewGroup.LayoutParams(dialogSpinnerSize, dialogSpinnerSize)); // 设置宽高

            // 创建标题文本
            TextView tvTitle = new TextView(activity);
            tvTitle.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(18);

            // Stored in titleView, so the title stays reachable after show() returns.
            titleView = tvTitle;

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;
            dialogLayout.addView(tvTitle, titleParams);

            // 创建按钮容器
            LinearLayout buttonContainer = new LinearLayout(activity);
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            buttonContainer.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same buttonParams object is still modified below, so those gravity and margin
            // changes apply to this container.
            dialogLayout.addView(buttonContainer, buttonParams);

            // 创建按钮
            TextView downloadButton = new TextView(activity);
            // Fill color, 1dp stroke and 5dp corners come from createRoundedBackground.
            downloadButton.setBackground(createRoundedBackground(activity));
            downloadButton.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            downloadButton.setTextColor(Color.WHITE);
            downloadButton.setOnClickListener(onDownloadClick);
            downloadButton.setTextSize(16);
            downloadButton.setPadding(padding, pad, padding, pad);

            // 修改的是按钮容器自身的布局参数
            buttonParams.gravity = Gravity.CENTER;
            buttonParams.topMargin = padding;
            buttonContainer.addView(downloadButton, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // INVISIBLE keeps the dialog's space in the layout while not drawing it.
            dialogLayout.setVisibility(View.INVISIBLE);
            // Any task from an earlier call is removed before the new one is posted.
            if (hideTask != null) {
                overlay.removeCallbacks(hideTask);
            }
            // 5 秒后执行 hideTask
            hideTask = new ShowLayoutTask(this, dialogLayout);
            // The new task receives this popup and the dialog and runs 5000 ms later on the
            // overlay's queue.
            overlay.postDelayed(hideTask, 5000);
            TextView infoText = new TextView(activity);
            // Reassigning buttonParams to a fresh object leaves the container's gravity and margin
            // untouched; these params apply to the info text only.
            buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            infoText.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
            infoText.setTextColor(Color.GRAY);
            infoText.setTextSize(10);
            buttonContainer.addView(infoText, buttonParams);
            if (!TextUtils.isEmpty("") || !TextUtils.isEmpty("")) {
                final LinearLayout messageContainer = new LinearLayout(activity);
                messageContainer.setOrientation(LinearLayout.VERTICAL);
                messageContainer.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams messageContainerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                messageContainerParams.topMargin = padding;
                dialogLayout.addView(messageContainer, messageContainerParams);
                // 添加前置信息
                if (!TextUtils.isEmpty("")) {
                    final TextView customMessagePre = new TextView(activity);
                    customMessagePre.setText(ut.ooOoo(new byte[]{}, new byte[]{}).concat(""));
                    customMessagePre.setTextColor(Color.BLACK);
                    customMessagePre.setTextSize(12);
                    customMessagePre.setSingleLine(false);
                    messageContainer.addView(customMessagePre);
                }
                // 添加后置信息
                if (!TextUtils.isEmpty("")) {
                    final TextView customMessageBack = new TextView(activity);
                    customMessageBack.setText(ut.ooOoo(new byte[]{},
                            new byte[]{}).concat(""));
                    customMessageBack.setSingleLine(false);
                    customMessageBack.setTextColor(Color.BLACK);
                    customMessageBack.setTextSize(12);
                    LinearLayout.LayoutParams customMessageBackParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    customMessageBackParams.topMargin = pad;
                    messageContainer.addView(customMessageBack, customMessageBackParams);
                }
            }
            // 添加底部文本
            TextView footerText = new TextView(activity);
            // Fresh params again, so the footer's 5dp top margin does not change the container
            // above.
            buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = pad;
            footerText.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
            footerText.setTextColor(Color.BLACK);
            footerText.setTextSize(10);
            // Appended last, so the footer sits below the button container inside the dialog.
            dialogLayout.addView(footerText, buttonParams);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds the download button's background with a 1dp stroke and corners of about 5dp, rounded
     * the same way as show(). Fill and stroke colors are parsed from strings produced by ut.ooOoo,
     * and the fill drawable comes from DrawableFactory.createColorDrawable.
     */
    public static GradientDrawable createRoundedBackground(Activity activity) {
        int strokeWidth = ut.dpToPx(activity, 1.0F);
        int radius_px = (int) (0.5f + activity.getResources().getDisplayMetrics().density * 5);
        int strokeColor = Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{}));
        GradientDrawable shape = DrawableFactory.createColorDrawable(Color.parseColor(ut.ooOoo(new byte[]{},
                new byte[]{})));
        shape.setCornerRadius(radius_px);
        shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }

    public final void dismiss() {
        try {
            // The fields are not cleared, so a later show() repeats the hide and detach on this
            // overlay, which does nothing once its parent is null.
            if (overlay != null) {
                overlay.setVisibility(android.view.View.GONE);
                removeFromParent(overlay);
                overlay.removeCallbacks(hideTask);
            }
        } catch (final Throwable ignored) {
        }
    }


}
