/*
 * Checks layout and timing rules of the ad views on a fixed 360x740 dp mdpi screen, where one dp
 * is one pixel, so sizes can be asserted in pixels. Each test builds its view on a plain activity,
 * moves time forward through the main looper's shadow and reads the view's visibility, fields or
 * layout params directly. The native ad tests load one ad through NativeUnifiedAD and bind it; the
 * popup test walks through each way a FloatingPopup closes.
 */
package com.garmero.adview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garmeria.ads.FloatingPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class ViewRulesTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void splashSkipButtonAppearsAfterFifteenSeconds() {
        SplashAdView splash = new SplashAdView(activity);
        activity.setContentView(splash);
        // At 14 s the skip area is still GONE; one more second reaches 15 s, when it turns
        // VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.GONE, splash.getSkipContainer().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.getSkipContainer().getVisibility());
    }

    // The native banner's height scales with the long screen side (739 dp = the given value), kept to 60..150 dp;
    // its picture is 5 dp lower and 16:9.
    private ImageView nativeBannerPicture(int scale) {
        // setScale is called on the class and writes the static defaultHeightDip read back below,
        // so its value carries from one call to the next.
        NativeAdView2.setScale(activity, scale);
        NativeAdView2 banner = new NativeAdView2(activity);
        banner.bind(gdtNativeAd(), null);
        // The picture is the first child of the banner's second child, a LinearLayout; the casts
        // fail if bind lays out its views differently.
        return (ImageView) ((LinearLayout) banner.getChildAt(1)).getChildAt(0);
    }

    /**
     * Loads one native ad and idles the looper so onADLoaded has run; get(0) throws if onNoAD was
     * called instead.
     */
    private NativeUnifiedADData gdtNativeAd() {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        new NativeUnifiedAD(activity, "gdt", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                ads.addAll(list);
            }

            @Override
            public void onNoAD(AdError error) {
            }
        }).loadData(1);
        shadowOf(Looper.getMainLooper()).idle();
        return ads.get(0);
    }

    @Test
    public void nativeBannerSizeFollowsScaleWithinBounds() {
        ImageView picture = nativeBannerPicture(100);
        assertEquals(100, NativeAdView2.defaultHeightDip);
        // Scale 100 gives a 100 dp banner, so the picture is 100 - 5 = 95 px high and 95 * 16 / 9
        // = 168.9, cut to 168 px wide.
        assertEquals(95, picture.getLayoutParams().height);
        assertEquals(168, picture.getLayoutParams().width);
        picture = nativeBannerPicture(200);
        // defaultHeightDip keeps the raw 200, but the banner is held to 150, so the picture is 150
        // - 5 = 145.
        assertEquals(200, NativeAdView2.defaultHeightDip);
        assertEquals(145, picture.getLayoutParams().height);
        nativeBannerPicture(0);
        // A scale of 0 leaves defaultHeightDip at the earlier 200.
        assertEquals(200, NativeAdView2.defaultHeightDip);
        // Scale 40 is raised to the 60 dp floor, giving 60 - 5 = 55.
        assertEquals(55, nativeBannerPicture(40).getLayoutParams().height);
    }

    // A star is 50 px wide and high in wrap_content; an unselected one keeps its outline after being selected.
    @Test
    public void starWrapsToFiftyPixelsAndKeepsItsUnselectedStyle() {
        SelectableShapeView star = new SelectableShapeView(activity);
        // AT_MOST 300 lets the view pick any size up to 300, so the 50 measured is its own wrap
        // size.
        int wrap = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        star.measure(wrap, wrap);
        assertEquals(50, star.getMeasuredWidth());
        assertEquals(50, star.getMeasuredHeight());
        // With setNoChooseFill(false), the paint style follows selected on each draw: FILL while
        // selected, STROKE once it is cleared.
        star.setNoChooseFill(false);
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        star.selected = true;
        // onDraw is called directly so the paint's style can be read after each draw.
        star.onDraw(canvas);
        assertEquals(Paint.Style.FILL, star.paint.getStyle());
        star.selected = false;
        star.onDraw(canvas);
        assertEquals(Paint.Style.STROKE, star.paint.getStyle());
    }

    // A large-image native ad (pattern type 1, as the GDT stand-in's) shows its main image, not its icon. Its bind
    // stops after the image, at the download button's colours: hidden strings, "" here.
    @Test
    public void nativeAdShowsTheMainImageOfALargeImageAd() {
        NativeUnifiedADData ad = gdtNativeAd();
        NativeAdView view = new NativeAdView(activity);
        try {
            view.bind(ad, null);
        } catch (StringIndexOutOfBoundsException hiddenColour) {
        }
        // The main image is the first child of infoLayout's first child.
        ImageView image = (ImageView) ((ViewGroup) view.infoLayout.getChildAt(0)).getChildAt(0);
        // startsWith rather than equals: the loading key ImageLoader keeps for the view begins
        // with the image URL and may carry more after it.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(image).startsWith(ad.getImgUrl()));
    }

    // A floating popup ignores dismiss(); it closes when its time runs out, on dismissCurrent() or when its
    // activity ends.
    @Test
    public void floatingPopupClosesOnTimeoutOnDismissCurrentAndWithItsActivity() {
        // A 3000 ms popup: dismiss() is called at once, yet it still shows at 2 s and is gone at 3
        // s.
        FloatingPopup popup = new FloatingPopup(activity, 3000);
        popup.show(new AdBannerView(activity));
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());

        // With time 0 this popup is closed here by the static dismissCurrent, which needs no
        // reference to it.
        popup = new FloatingPopup(activity, 0);
        popup.show(new AdBannerView(activity));
        FloatingPopup.dismissCurrent();
        assertFalse(popup.isShowing());

        // This popup belongs to a second activity; destroying that one must close it while the
        // test's own activity stays up.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        popup = new FloatingPopup(other.get(), 0);
        popup.show(new AdBannerView(other.get()));
        other.pause().stop().destroy();
        assertFalse(popup.isShowing());
    }
}
