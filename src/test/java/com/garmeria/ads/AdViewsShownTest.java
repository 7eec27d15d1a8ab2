package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.garmero.adview.CloseButtonView;
import com.garmero.adview.DraggableFeedView;
import com.garmero.adview.FeedAdView;
import com.garmero.adview.NativeFeedAdView;
import com.garmero.adview.NativeAdView2;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The ad views the Xiaomi and GDT flows show: laid out in the activity's window, a click and the close
// control reported to the game's AdCallback (1 shown, 4 clicked, 2 closed). Each flow starts where the SDK
// answers its request: AdManager5's feed dispatcher and AdLoader's slot lists hand out no ad while their
// separators are hidden strings ("" at run time), so the load calls before them end in failure (3).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AdViewsShownTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> codes = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        @Override
        public void result(int code) {
            codes.add(code);
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gdtNativeBannerIsShownClickedAndClosed() {
        AdManager2.instance = null;
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // AdLoader.loadNativeAd's request for one slot, answered by the GDT SDK
        NativeAdListener request = new NativeAdListener();
        request.posId = "gdt-native";
        request.listener = new NativeAdLoadListener(AdManager2.getInstance(), activity, "gdt-native", callback, container);
        request.unifiedAd = new NativeUnifiedAD(activity, request.posId, request);
        request.unifiedAd.loadData(1);
        idle();

        NativeAdView2 banner = find(activity.getWindow().getDecorView(), NativeAdView2.class);
        assertTrue(banner.isAttachedToWindow());
        assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
        banner.getClickableViews().get(0).performClick();
        idle();
        find(banner, CloseButtonView.class).performClick();
        idle();
        assertNull(banner.getParent());
        assertEquals(Arrays.asList(1, 4, 2), codes);
    }

    // A Xiaomi feed ad answered to BannerAdHolder (the feed flow of slot type 91)
    private AdPopupWindow2 showXiaomiFeedPopup() {
        AdConfig config = AdSettings.defaultInstance;
        BannerAdHolder holder = new BannerAdHolder(config, "mi-feed", callback, activity, "mi-feed", "", 0, -1, -1);
        new MMAdFeed(activity, "mi-feed").load(new MMAdConfig(), holder);
        idle();
        return config.popupWindow;
    }

    @Test
    public void xiaomiFeedPopupIsShownClickedAndClosed() {
        AdPopupWindow2 popup = showXiaomiFeedPopup();
        assertTrue(popup.isShowing());
        FeedAdView view = popup.adHandle;
        assertTrue(view.isAttachedToWindow());
        view.performClick();
        idle();
        find(view, CloseButtonView.class).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertFalse(view.isAttachedToWindow());
        // FeedAdListener answers a shown feed popup with 12 at once and then with 1 through the handler
        assertEquals(Arrays.asList(12, 1, 4, 2), codes);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // It starts at the right edge less 79 dp, a quarter down the screen, and follows a drag once past the touch slop.
    @Test
    public void xiaomiFeedPopupStartsAtTheRightAndMovesWithADrag() {
        AdPopupWindow2 popup = showXiaomiFeedPopup();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(360 - 79, popup.x);
        assertEquals(metrics.heightPixels / 4, popup.y);
        int x = popup.x;
        int y = popup.y;
        touch(popup.adHandle, MotionEvent.ACTION_DOWN, 100, 100);
        touch(popup.adHandle, MotionEvent.ACTION_MOVE, 101, 101);
        assertEquals(x, popup.x);
        touch(popup.adHandle, MotionEvent.ACTION_MOVE, 60, 140);
        assertEquals(x - 40, popup.x);
        assertEquals(y + 40, popup.y);
        touch(popup.adHandle, MotionEvent.ACTION_UP, 60, 140);
    }

    // A Xiaomi feed ad answered to FeedAdListener5 (the interstitial feed flow of slot type 6)
    private NativeFeedAdView showXiaomiNativeFeedAd() {
        FeedAdListener5 request = new FeedAdListener5(AdSettings.defaultInstance, "mi-native", callback, activity, "", 0);
        new MMAdFeed(activity, "mi-native").load(new MMAdConfig(), request);
        idle();
        return find(activity.getWindow().getDecorView(), NativeFeedAdView.class);
    }

    @Test
    public void xiaomiNativeFeedAdIsShownClickedAndClosed() {
        NativeFeedAdView view = showXiaomiNativeFeedAd();
        assertTrue(view.isAttachedToWindow());
        view.performClick();
        idle();
        assertFalse(view.isAttachedToWindow());
        view = showXiaomiNativeFeedAd();
        find(view, CloseButtonView.class).performClick();
        idle();
        assertFalse(view.isAttachedToWindow());
        assertEquals(Arrays.asList(1, 4, 1, 2), codes);
    }

    // A Xiaomi feed ad answered to FeedAdLoader2 (the floating feed flow of slot type 9)
    private AdPopupWindow showXiaomiDraggableFeedPopup() {
        AdConfig config = AdSettings.defaultInstance;
        FeedAdLoader2 request = new FeedAdLoader2(0, -1, -1, activity, new ErrorBackoffCallback(callback), config,
                "mi-float", "mi-float", "");
        new MMAdFeed(activity, "mi-float").load(new MMAdConfig(), request);
        idle();
        return config.splashAdHolder;
    }

    @Test
    public void xiaomiDraggableFeedPopupIsShownDraggedClickedAndClosed() {
        AdPopupWindow popup = showXiaomiDraggableFeedPopup();
        assertTrue(popup.isShowing());
        DraggableFeedView view = popup.dialogHolder;
        assertTrue(view.isAttachedToWindow());
        assertEquals(360 - 79, popup.x);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(360 - 79 + 30, popup.x);
        touch(view, MotionEvent.ACTION_UP, 130, 90);
        view.performClick();
        idle();
        assertFalse(popup.isShowing());
        popup = showXiaomiDraggableFeedPopup();
        find(popup.dialogHolder, CloseButtonView.class).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList(1, 4, 1, 2), codes);
    }
}
