/*
 * CSJ ad manager kept as a lazily created singleton. It holds the enable flags, timing settings,
 * slot caches and the ad objects now on screen. Each load goes through the AdPreloader singleton
 * with a listener that gets this manager, the activity and the caller's callback. Reports either
 * go to a single-thread executor or straight to AdManager2, and several helpers just delegate to
 * AdManager2.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 穿山甲（CSJ）广告管理类：配置、缓存、上报，按广告位类型经 AdPreloader 加载并展示。
 * The CSJ counterpart of AdManager2: config flags, slot caches, reports; loads go through AdPreloader.
 */
public final class AdManager4 {
    public static volatile AdManager4 instance;
    public static final String defaultAdCode = "";
    public static final String defaultTag = "";

    /**
     * The instance field is volatile so this double-checked lock hands other threads a fully built
     * manager. The inner check stops two racing threads from both creating one.
     */
    public static AdManager4 getInstance() {
        if (instance == null) {
            synchronized (AdManager4.class) {
                if (instance == null) {
                    instance = new AdManager4();
                }
            }
        }
        return instance;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
    public final HashMap pendingReports = new HashMap();
    public final TimedKeyCache throttle = new TimedKeyCache(600000);
    public final AdRatioConfig configSaver = new AdRatioConfig();

    public final AdCache cache = new AdCache();
    public final AdCache tipCache = new AdCache();
    public final AdCache floatCache = new AdCache();
    public final AdCache slotPool = new AdCache();
    public final AdCache responseCache = new AdCache();

    /**
     * Of these flags only fullScreenEnabled starts true; the rest start false until set.
     */
    public boolean debugMode, interstitialEnabled, fullScreenEnabled = true, bannerEnabled, nativeEnabled, videoEnabled,
            feedEnabled, rewardEnabled, destroyed, feedAdEnabled, templateEnabled, splashEnabled, overlayEnabled,
            limitEnabled;
    public int splashTimeout = 3000, sdkTimeout, maxFailCount, splashDelay, fullScreenDelay, optionFlag, displayStyle;
    public String probabilityConfig = "", bannerConfig = "", adCodeSuffix = "", limitKey = "";

    public View bannerView;
    public TTNativeExpressAd nativeExpressAd;
    public TTFullScreenVideoAd fullScreenAd;
    public TTFullScreenVideoAd fullScreenAdSecond;
    public FrameLayout splashContainer;

    public static void removeFromParent(View v) {
        AdManager2.removeFromParent(v);
    }

    /**
     * The manager argument is not used; the lookup passes null as the first argument to
     * AdManager2.lookupMapping.
     */
    public static String lookupMappedValue(AdManager4 manager, String key, String data) {
        return AdManager2.lookupMapping(null, key, data);
    }

    // width (px) an express ad is asked for: the shorter screen side
    public static int getAdWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taking the minimum gives the same width in either orientation, e.g. 1080x2340 and
        // 2340x1080 both give 1080.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public final void fetchAdCode(Context context, String key, StringCallback callback) {
        AdManager2.getInstance().fetchValue(context, key, callback);
    }

    public final void notifyCallback(AdCallback callback, int code) {
        ut.postResult(callback, code, mainHandler);
    }

    public final void reportEvent(Context context, String adId, String placementId, String channelId, int eventType, String message) {
        // Every Throwable from reporting is swallowed, so a failed report never breaks the ad flow
        // that called it.
        try {
            // Event type 4 also stamps the shared settings' last click time before it is reported.
            if (4 == eventType) {
                AdSettings.defaultInstance.lastClickTime = SystemClock.elapsedRealtime();
            }
            AdConfig config = AdSettings.defaultInstance;
            // With a non-empty priority config, the event goes to the single-thread executor,
            // which keeps reports in submission order, and message is dropped. Otherwise it goes
            // straight to AdManager2.sendEvent with the debug flag.
            if (!TextUtils.isEmpty(config.priorityConfig)) {
                int count = config.getPriorityConfig(eventType, config.priorityConfig);
                reportExecutor.execute(new EventRecordTask(this, eventType, channelId, adId, placementId, count, context.getApplicationContext()));
                return;
            }
            AdManager2.sendEvent(context, adId, placementId, channelId, eventType, message, debugMode);
        } catch (Throwable ignored) {
        }
    }

    public static void flushPendingReports(AdManager4 manager, Context context) {
        AdManager2.flushPendingReports(manager.pendingReports, context);
    }

    public final void releaseNativeAds() {
        // The banner view is detached from its parent before its reference is cleared, and the
        // express ad is destroyed rather than just dropped.
        removeFromParent(bannerView);
        bannerView = null;
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
    }

    public final void destroyAds() {
        // The full-screen ads are only dereferenced here, unlike the express ad, which
        // releaseNativeAds destroys.
        releaseNativeAds();
        fullScreenAd = null;
        fullScreenAdSecond = null;
    }

    public final void loadBannerAd(Activity activity, String slotId, String slots, ViewGroup container, AdCallback callback) {
        // Only the slots string reaches the preloader; ExpressAdLoadListener places the result in
        // the caller's container with bottom gravity.
        AdPreloader.getInstance().loadBanner(activity, slots, new ExpressAdLoadListener(this, activity, callback, Gravity.BOTTOM, container));
    }

    // a template ad shown in a box of its own over the activity; gravity is the slot's
    public final void loadNativeExpressAd2(Activity activity, String slotId, String slots, int count, AdCallback callback, int gravity) {
        // The box is added to the window's decor view at full width, wrapping its height. Gravity
        // 0 falls back to centered, and any other value is used as given.
        FrameLayout box = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(box,
                new FrameLayout.LayoutParams(-1, -2, gravity == 0 ? Gravity.CENTER : gravity));
        AdPreloader.getInstance().loadNativeExpress(activity, slots, new ExpressAdLoadListener(this, activity, callback, gravity, box));
    }

    public final void loadFullScreenVideoAd2(Activity activity, AdCallback callback, String slotId, String slots) {
        // Full-screen video and interstitial use the same preloader call and differ only in the
        // listener: FullScreenVideoLoader2 here, FullScreenVideoListener3 below.
        AdPreloader.getInstance().loadFullScreenVideo(activity, slots, new FullScreenVideoLoader2(activity, callback, this));
    }

    public final void loadInterstitialAd(Activity activity, AdCallback callback, String slotId, String slots) {
        AdPreloader.getInstance().loadFullScreenVideo(activity, slots, new FullScreenVideoListener3(this, activity, callback));
    }

    public final void loadRewardVideoAd2(Activity activity, AdCallback callback, String slotId, String slots) {
        AdPreloader.getInstance().loadRewardVideo(activity, slots, new RewardAdRequest(this, activity, callback));
    }
}
