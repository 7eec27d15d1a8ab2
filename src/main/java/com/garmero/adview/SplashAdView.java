/*
 * Full-screen splash layout: a container filling the view holds the ad, and a rounded gray box
 * with centred white text sits at the top right. The box starts hidden. The constructor posts
 * ShowSkipButtonTask, given this view, to run on the main thread after 15,000 ms.
 */
package com.garmero.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.ShowSkipButtonTask;
import com.garmeria.ads.DrawableFactory;

public final class SplashAdView extends FrameLayout {

    public final FrameLayout adContainer;
    public final TextView skipText;
    public final RoundedFrameLayout skipContainer;

    public SplashAdView(Context context) {
        super(context);
        // Held only in this local variable, so no other code can remove the delayed task, which
        // runs even if the view is detached first.
        final Handler adTimeoutHandler = new Handler(Looper.getMainLooper());
        adContainer = new FrameLayout(context);
        this.addView(adContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skipContainer = new RoundedFrameLayout(context); //圆角布局
        skipContainer.setBackgroundColor(Color.GRAY);

        // The padding of 5, box width of 76 and margins of 50 and 10 go through
        // DrawableFactory.dpToPx and are truncated to int.
        int padding = (int) DrawableFactory.dpToPx(context, 1, 5);
        skipContainer.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams skipContainerParams = new FrameLayout.LayoutParams((int) DrawableFactory.dpToPx(context, 1, 76), ViewGroup.LayoutParams.WRAP_CONTENT);
        skipContainerParams.topMargin = (int) DrawableFactory.dpToPx(context, 1, 50);
        skipContainerParams.rightMargin = (int) DrawableFactory.dpToPx(context, 1, 10);
        skipContainerParams.gravity = Gravity.RIGHT | Gravity.TOP;

        this.addView(skipContainer, skipContainerParams);

        skipText = new TextView(context);
        skipText.setText(ut.ooOoo(new byte[]{}, new byte[]{}));
        skipText.setTextSize(15f);
        skipText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams skipTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipTextParams.gravity = Gravity.CENTER;
        skipContainer.addView(skipText, skipTextParams);

        // Hidden until other code changes it; getSkipContainer gives access to the box.
        skipContainer.setVisibility(View.GONE);

        adTimeoutHandler.postDelayed(new ShowSkipButtonTask(this), 15_000L);
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public FrameLayout getSkipContainer() {
        return skipContainer;
    }

    /**
     * Null or empty text is ignored, so the current label stays.
     */
    public void setSkipText(String skipText) {
        if (TextUtils.isEmpty(skipText)) {
            return;
        }
        this.skipText.setText(skipText);
    }
}
