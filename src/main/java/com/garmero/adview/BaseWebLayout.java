/*
 * Abstract frame layout base that gives subclasses a dp-to-pixel helper and a static way to show a
 * URL in the in-app web view activity. openWebPage puts the URL into the intent under a key
 * returned by ut.ooOoo, starts the activity and swallows any failure.
 */
package com.garmero.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.bytedance.adsdk.utils.ut;
import com.mi.mobilead.activity.WebViewActivity;

public abstract class BaseWebLayout extends FrameLayout {
    public BaseWebLayout(Context context) {
        super(context);
    }

    public static void openWebPage(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            String key = ut.ooOoo(new byte[]{}, new byte[]{});
            intent.putExtra(key, url);

            context.startActivity(intent);

            // Only an Activity can override its pending transition, so for any other context the
            // activity opens with the default animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Scales by the current display density, so 10dp becomes 20px at density 2; the cast truncates
     * toward zero.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
