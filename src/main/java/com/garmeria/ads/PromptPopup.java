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
    public static volatile PromptPopup instance;

    public FrameLayout overlay;
    public TextView titleView;
    public LinearLayout contentLayout;

    public ShowLayoutTask hideTask;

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
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
                removeFromParent(overlay);
            }
            final int padding = ut.dpToPx(activity, 10.0F);
            final int topMargin = (int) (activity.getResources().getDisplayMetrics().density * 50.0F + 0.5F);

            // 创建全屏覆盖层
            FrameLayout newOverlay = new FrameLayout(activity);
            newOverlay.setBackgroundColor(Color.parseColor(ut.ooOoo(new byte[]{},
                    new byte[]{})));
            ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            newOverlay.setOnClickListener(onCancelClick);
            overlay = newOverlay;

            // 添加到 decorView 的根视图
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null && decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(overlay, overlayParams);
            } else {
                activity.addContentView(overlay, overlayParams);
            }
            // 创建内容布局

            LinearLayout ll_xin_xi = new LinearLayout(activity);
            contentLayout = ll_xin_xi;
            ll_xin_xi.setOrientation(LinearLayout.VERTICAL);
            ll_xin_xi.setGravity(Gravity.CENTER);

            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(  // 顶部水平居中
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_xin_xi.setPadding(padding, 0, padding, padding); // 设置内边距
            contentParams.topMargin = topMargin;
            contentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            ll_xin_xi.setLayoutParams(contentParams);  // 设置布局参数
            overlay.addView(ll_xin_xi);

            DotSpinnerView dotSpinnerView = new DotSpinnerView(activity);
            int spinnerSize = (int) (activity.getResources().getDisplayMetrics().density * 30.0F + 0.5F);
            ll_xin_xi.addView(dotSpinnerView, new ViewGroup.LayoutParams(spinnerSize, spinnerSize)); // 设置宽高

            // 创建文本

            TextView v_wen_zi = new TextView(activity);
            v_wen_zi.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            v_wen_zi.setTextColor(Color.WHITE);
            v_wen_zi.setTextSize(18);

            LinearLayout.LayoutParams v_wen_zi_params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT); v_wen_zi_params.gravity = Gravity.CENTER; ll_xin_xi.addView(v_wen_zi, v_wen_zi_params); // 添加到布局

            // 创建内容容器
            LinearLayout ll_dan_ju = new LinearLayout(activity);
            ll_dan_ju.setOrientation(LinearLayout.VERTICAL);
            ll_dan_ju.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams ll_dan_ju_params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_dan_ju.setPadding(padding, 0, padding, padding);
            ll_dan_ju_params.gravity = Gravity.CENTER;
            ll_dan_ju.setLayoutParams(ll_dan_ju_params);
            ll_dan_ju.setBackgroundColor(Color.WHITE);
            overlay.addView(ll_dan_ju);

            // 添加带下划线的文本
            TextView tv_jiao_yin_si = new TextView(activity);
            tv_jiao_yin_si.setPaintFlags(tv_jiao_yin_si.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tv_jiao_yin_si.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            tv_jiao_yin_si.setTextColor(Color.GRAY);
            tv_jiao_yin_si.setTextSize(12);
            int pad = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            tv_jiao_yin_si.setPadding(pad, pad, pad, pad);

            LinearLayout.LayoutParams tv_jiao_yin_si_params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tv_jiao_yin_si_params.gravity = Gravity.TOP | Gravity.LEFT;
            tv_jiao_yin_si_params.topMargin = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            tv_jiao_yin_si_params.leftMargin = (int) (activity.getResources().getDisplayMetrics().density * 5.0F + 0.5F);
            ll_dan_ju.addView(tv_jiao_yin_si, tv_jiao_yin_si_params);

            // 设置点击监听器
            tv_jiao_yin_si.setOnClickListener(new PrivacyClickListener(activity));

            DotSpinnerView v_xx = new DotSpinnerView(activity);
            int v_xx_size = (int) (activity.getResources().getDisplayMetrics().density * 30.0F + 0.5F);
            ll_dan_ju.addView(v_xx, new ViewGroup.LayoutParams(v_xx_size, v_xx_size)); // 设置宽高

            // 创建标题文本
            TextView tvTitle = new TextView(activity);
            tvTitle.setText(ut.ooOoo(new byte[]{},
                    new byte[]{}));
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(18);

            titleView = tvTitle;

            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;
            ll_dan_ju.addView(tvTitle, titleParams);

            // 创建按钮容器
            LinearLayout buttonContainer = new LinearLayout(activity);
            buttonContainer.setOrientation(LinearLayout.VERTICAL);
            buttonContainer.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_dan_ju.addView(buttonContainer, buttonParams);

            // 创建按钮
            TextView downloadButton = new TextView(activity);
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
            ll_dan_ju.setVisibility(View.INVISIBLE);
            if (hideTask != null) {
                overlay.removeCallbacks(hideTask);
            }
            // 5 秒后执行 hideTask
            hideTask = new ShowLayoutTask(this, ll_dan_ju);
            overlay.postDelayed(hideTask, 5000);
            TextView ll_xin_xi2 = new TextView(activity);
            buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_xin_xi2.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
            ll_xin_xi2.setTextColor(Color.GRAY);
            ll_xin_xi2.setTextSize(10);
            buttonContainer.addView(ll_xin_xi2, buttonParams);
            if (!TextUtils.isEmpty("") || !TextUtils.isEmpty("")) {
                final LinearLayout messageContainer = new LinearLayout(activity);
                messageContainer.setOrientation(LinearLayout.VERTICAL);
                messageContainer.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams messageContainerParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                messageContainerParams.topMargin = padding;
                ll_dan_ju.addView(messageContainer, messageContainerParams);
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
            TextView ll_xin_he_tong = new TextView(activity);
            buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = pad;
            ll_xin_he_tong.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
            ll_xin_he_tong.setTextColor(Color.BLACK);
            ll_xin_he_tong.setTextSize(10);
            ll_dan_ju.addView(ll_xin_he_tong, buttonParams);
        } catch (Throwable ignored) {
        }
    }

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
            if (overlay != null) {
                overlay.setVisibility(android.view.View.GONE);
                removeFromParent(overlay);
                overlay.removeCallbacks(hideTask);
            }
        } catch (final Throwable ignored) {
        }
    }


}
