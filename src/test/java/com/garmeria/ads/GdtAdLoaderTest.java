package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// GDT loads through AdLoader: a slot list that yields no slot it can request (the list's separators are hidden
// strings, "" at run time) ends, when the load's time limit (AdManager2.timeoutMillis) runs out, in its callback's
// failure (3) -- for splash, interstitial, template, native and reward video alike.
@RunWith(RobolectricTestRunner.class)
public class GdtAdLoaderTest {
    @Test
    public void everyLoadWithoutAUsableSlotEndsInItsCallbackWithAFailure() {
        AdLoader.instance = null;
        AdManager2.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2 manager = AdManager2.getInstance();
        List<Integer> codes = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override
            public void result(int code) {
                codes.add(code);
            }
        };
        AdLoader loader = AdLoader.getInstance();
        String slots = "gdt1:10";
        loader.loadSplashAd(activity, slots, new AdDisplayCallback(manager, activity, "gdt1", callback, 0,
                (ViewGroup) activity.getWindow().getDecorView()));
        loader.loadInterstitialAd(activity, slots, new InterstitialAdListener2(activity, callback, manager, "gdt1"));
        loader.loadExpressAd(activity, slots, new NativeAdLoader(manager, activity, "gdt1", callback, 0));
        loader.loadNativeAd(activity, slots, new NativeAdResultHandler(manager, activity, "gdt1", callback, 0));
        loader.loadRewardVideoAd(activity, slots, new RewardVideoLoader(activity, callback, manager, "gdt1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(manager.timeoutMillis - 1));
        assertEquals(0, codes.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(3, 3, 3, 3, 3), codes);
    }
}
