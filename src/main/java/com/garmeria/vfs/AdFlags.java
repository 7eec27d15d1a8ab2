/*
 * Static entry points for an advertising layer, all reading and changing the one shared AdConfig
 * in AdSettings.defaultInstance. Every load or show method runs the same pipeline: ratio or
 * shouldShowBanner gates, a wrapped callback, an optional per-format throttle through
 * AdConfigUtil.tryAcquire, then config.loadWithCache with a format-specific handler carrying the
 * wrapped callback. Rejections before loading send result code 3 to the caller's own callback, and
 * both splash variants add code 8. initSdk binds context, crash reporting, lifecycle tracking and
 * caches; the permission methods chain request code 100 into 200, each denial gating its next
 * prompt for two days.
 */
package com.garmeria.vfs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.ads.ActivityCallback;
import com.garmeria.ads.AdActivityTracker;
import com.garmeria.ads.AdCache2;
import com.garmeria.ads.AdCacheStore;
import com.garmeria.ads.AdConfig;
import com.garmeria.ads.AdConfigUtil;
import com.garmeria.ads.AdPolicy;
import com.garmeria.ads.AdRatioConfig;
import com.garmeria.ads.AdResponseHandler;
import com.garmeria.ads.AdResponseHandler5;
import com.garmeria.ads.AdResponseHandler6;
import com.garmeria.ads.AdResponseHandler8;
import com.garmeria.ads.AdResponseParser;
import com.garmeria.ads.AdSettings;
import com.garmeria.ads.AppAdHelper;
import com.garmeria.ads.BackoffAdCallback;
import com.garmeria.ads.CallbackGuard;
import com.garmeria.ads.CrashReporter;
import com.garmeria.ads.CrashReporterInitTask;
import com.garmeria.ads.DedupCallback;
import com.garmeria.ads.DelegatingAdCallback;
import com.garmeria.ads.ErrorBackoffCallback;
import com.garmeria.ads.ErrorBackoffCallback2;
import com.garmeria.ads.ForwardingAdCallback;
import com.garmeria.ads.ForwardingAdCallback2;
import com.garmeria.ads.ForwardingAdCallback3;
import com.garmeria.ads.HttpHelper;
import com.garmeria.ads.HttpHelperImpl;
import com.garmeria.ads.LocalCache;
import com.garmeria.ads.MiLoginListener;
import com.garmeria.ads.PersistentCache;
import com.garmeria.ads.ReportRetryTask;
import com.garmeria.ads.RetryAdCallback;
import com.garmeria.ads.RetryingCallbackRelay;
import com.garmeria.ads.SingleShotAdCallback;
import com.garmeria.ads.ToastTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

/**
 * Holds only static fields and methods and has no instance members, so it is used only through the
 * class name.
 */
public abstract class AdFlags {

    /**
     * Throttle interval for showBannerInContainer. Like the other interval fields it is public and
     * never assigned in this class, so it starts at 0.
     */
    public static long bannerMinInterval;
    /**
     * Last grant array passed to handlePermissionResult; each call overwrites it, even when the
     * activity is null.
     */
    public static int[] grantResults;

    /**
     * AdCacheStore key whose value is the wall-clock millis of the last denial of request code
     * 100; requestPermissions reads it to skip that prompt for two days.
     */
    public static final String storageCheckKey = ut.ooOoo(
            new byte[]{}, new byte[]{});
    /**
     * AdCacheStore key holding the denial time of request code 200, read by
     * requestStoragePermissionIfDue with the same two-day window.
     */
    public static final String permissionCheckKey = ut.ooOoo(
            new byte[]{}, new byte[]{});

    /**
     * Throttle interval used by loadRewardVideo.
     */
    public static long rewardMinInterval;

    /**
     * Throttle interval used by loadSplash.
     */
    public static long splashMinInterval;
    public static long retryDelay; // AdCallbackWrapper's back-off interval (nothing creates that wrapper)
    /**
     * Throttle interval used by loadFeedAd.
     */
    public static long feedMinInterval;
    /**
     * Throttle interval used by loadInterstitial.
     */
    public static long interstitialMinInterval;
    /**
     * Throttle interval used by showNativeBanner.
     */
    public static long nativeMinInterval;
    /**
     * Throttle interval used by showBanner.
     */
    public static long positionBannerMinInterval;
    /**
     * Throttle interval used by loadVideoAd.
     */
    public static long fullScreenMinInterval;

    /**
     * SDK 是否已初始化，防止重复初始化
     */
    public static boolean initialized = false;

    /**
     * 上次加载开屏广告的时间，用于 10 秒内防重复加载
     */
    public static volatile long lastSplashTime = 0L;

    public static void loadInterstitial(final Activity activity, final AdCallback callback, String style, long loadTimeout) {
        // Rejection happens before any cache or network work: an alpha ratio flag or
        // shouldShowBanner(2) ends the call with result 3. Code 2 is shared with loadSplash,
        // loadVideoAd and loadFeedAd, so one switch blocks all four.
        final AdConfig config = AdSettings.defaultInstance;
        if (config.ratioConfig.isAlphaEnabled() || config.shouldShowBanner(2)) {
            callback.result(3);
            return;
        }
        // The relay is built before the throttle check, but a throttled request reports 3 to the
        // raw callback, so only requests that pass the throttle go through the relay.
        final AdCallback adCallback = new RetryingCallbackRelay(callback);
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                interstitialMinInterval)) {
            callback.result(3);
            return;
        }

        // The outcome reaches the caller only through the AdResponseHandler, which carries the
        // wrapped callback, style and timeout for this placement.
        String slot = AdConfig.INTERSTITIAL_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseHandler(config, adCallback, activity, slot, style, loadTimeout));
    }


    public static void preloadAd(final Activity activity,
                                 final String preloadPlacementId) {
        // No gating, wrapping or throttling here. The fixed preload placement is fetched, and the
        // caller's preloadPlacementId travels inside the AdResponseParser rather than as the slot
        // passed to loadWithCache.
        final AdConfig config = AdSettings.defaultInstance;
        final String slot = AdConfig.PRELOAD_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseParser(config, activity, preloadPlacementId));
    }

    /**
     * 检查是否有可用的激励视频（桥接方法，委托给实例）
     *
     * @return true 有可用的激励视频，false 无可用的激励视频
     */
    public static boolean isRewardReady() {
        AdConfig config = AdSettings.defaultInstance;
        // Two conditions must both hold: the rewardReady flag and a tryAcquire whose interval is
        // the ad cache max age. rewardReady is read again at the end, so a change between the two
        // reads decides the answer.
        if (!config.rewardReady) {
            return false;
        }
        if (!AdConfigUtil.tryAcquire(ut.ooOoo(new byte[]{},
                new byte[]{}), config.getAdCacheMaxAgeMs())) {
            return false;
        }
        return config.rewardReady;
    }


    public static boolean canShowAd(int adType) {

        AdConfig config = AdSettings.defaultInstance;

        // Background state is checked before isAdEnabled and the limit, so while the tracker
        // reports the app in the background every adType is allowed.
        if (AdActivityTracker.getInstance().appInBackground) {
            return true;
        }

        if (!config.isAdEnabled()) {
            return false;
        }

        // The adType and the config's adLimitKey go to checkAdLimit with true, the same call shape
        // isBannerEnabled uses with its own key.
        return config.checkAdLimit(adType, config.adLimitKey, true);
    }

    public static void handlePermissionResult(Activity activity,
                                              int requestCode,
                                              int[] grantResults,
                                              MiLoginListener loginListener) {
        // Stored before the null check on activity, so even a call without an activity updates the
        // static array.
        AdFlags.grantResults = grantResults;
        AdConfig config = AdSettings.defaultInstance;
        if (activity != null) {
            config.permissionRequested = true;

            // elapsedRealtime keeps the 5-second window independent of wall-clock changes.
            // Example: on the first call lastPermissionTime is 0, so the else branch stamps the
            // time; a second call 3000 ms later takes the repeat branch.
            long currentTime = SystemClock.elapsedRealtime();
            long lastPermissionTime = config.lastPermissionTime;
            // 检查是否在短时间内重复触发授权
            if (lastPermissionTime > 0 && currentTime - lastPermissionTime <= 5 * 1000) {
                // On a repeat within 5000 ms the listener gets a failure callback with empty
                // strings and then loginMi. lastPermissionTime is not refreshed on this path, so
                // the window counts from the last non-repeat call.
                if (loginListener != null) {
                    loginListener.callback(false, false, "", "", "", "");
                    loginListener.loginMi();
                }
            } else {
                config.lastPermissionTime = currentTime;
                // The retry task is posted to the config's main handler, so it runs after this
                // method returns rather than inline.
                config.mainHandler.post(new ReportRetryTask(config, activity, loginListener));
            }
        }

        // Runs whether or not activity was null. Any positive requestCode, including the 100 and
        // 200 used by the prompts in this class, is forwarded to AppAdHelper.updateScale.
        if (requestCode > 0) {
            AppAdHelper.updateScale(activity, requestCode);
        }
    }

    /**
     * 加载激励视频广告
     *
     * @param activity 调用广告的 Activity
     * @param callback 广告回调
     * @param style    广告风格标识
     * @param timeout  超时时间（毫秒）
     */
    public static void loadRewardVideo(final Activity activity,
                                       final AdCallback callback,
                                       String style,
                                       long timeout) {
        // 服务端流量配额检查
        final AdConfig config = AdSettings.defaultInstance;
        // The ratio check applies only when configJson is non-empty. The keyGamma entry is read as
        // an Integer, and a value of 100 or one that AdRatioConfig.isSampled accepts rejects the
        // request with code 3.
        AdRatioConfig ratioConfig = config.ratioConfig;
        if (!TextUtils.isEmpty(ratioConfig.configJson)) {
            Map ratioStatus = ratioConfig.ratioMap;
            if (ratioStatus.containsKey(ratioConfig.keyGamma)) {
                int status = (Integer) ratioStatus.get(ratioConfig.keyGamma);
                if (status == 100 || AdRatioConfig.isSampled(status)) {
                    callback.result(3);
                    return;
                }
            }
        }
        // Code 5 is used only by this method.
        if (config.shouldShowBanner(5)) {
            callback.result(3);
            return;
        }

        // 包装 callback
        final AdCallback retryCallback = new ForwardingAdCallback3(callback);

        // 本地节流
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                rewardMinInterval)) {
            callback.result(3);
            return;
        }

        // The handler gets the ForwardingAdCallback3 wrapper, not the caller's callback, so all
        // results for the reward placement pass through that wrapper.
        String slot = AdConfig.REWARD_VIDEO_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseHandler(config, retryCallback, activity, slot, style, timeout));
    }

    /**
     * 初始化 SDK，注册 Activity 生命周期监听，启动崩溃上报。
     *
     * @param application     宿主 Application
     * @param permissionCallback 权限相关回调
     */
    public static void initSdk(Application application,
                               ActivityCallback permissionCallback) {
        // The flag is set before any step below, so later calls return at once even if a later
        // step of the first call threw.
        if (initialized) {
            return;
        }
        initialized = true;

        // 初始化崩溃上报器并启动
        if (CrashReporter.instance == null) {
            // Creates the shared reporter lazily. The started flag, checked under the reporter's
            // own lock, makes the start-up block run once per reporter instance.
            CrashReporter.instance = new CrashReporter();
        }
        CrashReporter reporter = CrashReporter.instance;
        synchronized (reporter) {
            if (!reporter.started) {
                reporter.started = true;
                reporter.application = application;
                try {
                    // The init task is posted to the main looper and runs later, while the
                    // reporter becomes the default uncaught exception handler at once. A failure
                    // in either is swallowed and started stays true.
                    new Handler(Looper.getMainLooper()).post(new CrashReporterInitTask(reporter));
                    Thread.setDefaultUncaughtExceptionHandler(reporter);
                } catch (Throwable ignored) {
                }
            }
        }

        // 注册 Activity 生命周期回调，用于广告管理
        AdActivityTracker activityTracker = AdActivityTracker.getInstance();
        // The callback is assigned before registration so the tracker already has it when the
        // first lifecycle event arrives.
        activityTracker.callback = permissionCallback;
        application.registerActivityLifecycleCallbacks(activityTracker);

        // 绑定 applicationContext
        AdConfig adConfig = AdSettings.defaultInstance;
        // The config keeps the application context, not the Application object passed in.
        adConfig.appContext = application.getApplicationContext();

        // 初始化外部依赖
        Context context = application.getApplicationContext();
        // Reflective step: a no-arg static method is expected to return a Context, and only when
        // it returns null is the one-argument overload called with the application context. Any
        // missing class or method, or any exception, just skips this step.
        try {
            Class<?> clsb = Class.forName(ut.ooOoo(
                    new byte[]{}, new byte[]{}));
            Method method = clsb.getDeclaredMethod(ut.ooOoo(
                    new byte[]{}, new byte[]{}));
            Context ctx = (Context) method.invoke(null);
            if (null == ctx) {
                method = clsb.getDeclaredMethod(ut.ooOoo(
                                new byte[]{}, new byte[]{}),
                        Context.class);
                method.invoke(null, context.getApplicationContext());
            }
        } catch (Throwable ex) {
        }

        // SDK 初始化
        HttpHelper.instance = new HttpHelperImpl();

        // Second reflective step: a static accessor returns an instance whose named boolean field
        // is set to true. setAccessible lets this reach non-public members, and any failure is
        // ignored.
        try {
            Class<?> cls = Class.forName(ut.ooOoo(
                    new byte[]{}, new byte[]{}));
            Method m = cls.getDeclaredMethod(ut.ooOoo(
                            new byte[]{}, new byte[]{}));
            m.setAccessible(true);
            Object obj = m.invoke(null);
            Field f = cls.getDeclaredField(ut.ooOoo(
                    new byte[]{}, new byte[]{}));
            f.setAccessible(true);
            f.setBoolean(obj, true);
        } catch (Throwable ignored) {
        }

        // 初始化缓存体系
        AdCache2.getInstance(application, true);
        PersistentCache.getInstance(application, true);
        AdCacheStore.getInstance(application, true);
        LocalCache.getInstance(application, true, true);

        AdPolicy.INSTANCE.init(application);

        // 设置缓存目录权限
        try {
            // A named directory under getFilesDir is reset: if it exists and is writable it is
            // deleted recursively, then recreated. The results of the string calls in both
            // branches and of getAbsolutePath are discarded.
            File cacheDir = new File(application.getFilesDir(),
                    ut.ooOoo(
                            new byte[]{}, new byte[]{}));
            if (cacheDir.exists() && cacheDir.canWrite()) {
                ut.deleteRecursively(cacheDir);
            }
            if (!cacheDir.exists()) {
                boolean created = cacheDir.mkdirs();
                if (created) {
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    cacheDir.getAbsolutePath();
                } else {
                    ut.ooOoo(new byte[]{}, new byte[]{});
                    ut.ooOoo(new byte[]{}, new byte[]{});
                }
            }
            // The directory ends up readable by everyone but not writable or executable, and each
            // file listed in it is made unreadable, unwritable and non-executable for all. A
            // directory that existed but was not writable is never deleted, so its old entries get
            // these settings too.
            if (cacheDir.exists() && cacheDir.isDirectory()) {
                cacheDir.setReadable(true, false);
                cacheDir.setWritable(false, false);
                cacheDir.setExecutable(false, false);
                for (File f : cacheDir.listFiles()) {
                    f.setReadable(false, false);
                    f.setWritable(false, false);
                    f.setExecutable(false, false);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 检查上次权限申请被拒绝的时间，
     * 超过两天则重新请求权限。
     */
    public static void requestStoragePermissionIfDue(Activity activity) {
        try {
            Context appCtx = activity.getApplicationContext();
            // Denial time stored by onPermissionGranted for code 200. A missing or empty value
            // counts as 0, so the first run always prompts; a non-numeric value makes Long.valueOf
            // throw, and the catch below skips the prompt.
            String lastTimeStr = AdCacheStore.load(appCtx, permissionCheckKey);
            long lastPermissionTime = 0;
            if (!TextUtils.isEmpty(lastTimeStr)) {
                lastPermissionTime = Long.valueOf(lastTimeStr);
            }

            // The window is 2*24*60*60*1000 = 172,800,000 ms, which fits in int arithmetic before
            // widening. Example: a denial stored 50 hours ago gives 180,000,000 ms, which passes
            // and prompts again.
            if (System.currentTimeMillis() - lastPermissionTime >= 2 * 24 * 60 * 60 * 1000) {
                ArrayList<String> permissions = new ArrayList<>();
                permissions.clear();
                // Only one permission is checked here, so the array has at most one entry and a
                // prompt is raised only when it is not granted.
                if (ContextCompat.checkSelfPermission(activity,
                        ut.ooOoo(new byte[]{},
                                new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(ut.ooOoo(
                            new byte[]{}, new byte[]{}));
                }
                if (permissions.size() > 0) {
                    String[] array = new String[permissions.size()];
                    permissions.toArray(array);
                    // Request code 200 routes the result to the second branch of
                    // onPermissionGranted.
                    ActivityCompat.requestPermissions(activity, array, 200);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 在随机选定的位置显示 Banner 广告
     *
     * @param activity  调用广告的 Activity
     * @param callback  广告回调
     * @param adId      广告位 ID
     * @param defaultPosition 未配置位置时使用的默认显示位置
     */
    public static void showBanner(final Activity activity,
                                  final AdCallback callback,
                                  String adId, int defaultPosition) {
        final AdConfig config = AdSettings.defaultInstance;

        // 服务端流量配额检查
        AdRatioConfig ratioConfig = config.ratioConfig;
        // Same ratio check as loadRewardVideo but keyed on keyDelta: 100 or a sampled status
        // rejects with 3.
        if (!TextUtils.isEmpty(ratioConfig.configJson)) {
            Map ratioStatus = ratioConfig.ratioMap;
            if (ratioStatus.containsKey(ratioConfig.keyDelta)) {
                int status = (Integer) ratioStatus.get(ratioConfig.keyDelta);
                if (status == 100 || AdRatioConfig.isSampled(status)) {
                    callback.result(3);
                    return;
                }
            }
        }

        // Code 9 is used only by this banner path.
        if (config.shouldShowBanner(9)) {
            callback.result(3);
            return;
        }

        // Banner 专用的 adCallback
        final ErrorBackoffCallback bannerCallback = new ErrorBackoffCallback(callback);

        // Throttled against positionBannerMinInterval; the rejection goes to the raw callback,
        // bypassing ErrorBackoffCallback.
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                positionBannerMinInterval)) {
            callback.result(3);
            return;
        }

        // 确定显示位置：配置值优先，其次默认值，最后使用参数
        int showType = config.bannerHeight > 0
                ? config.bannerHeight
                : config.gravity;
        // Position precedence: bannerHeight if positive, else gravity, and the caller's
        // defaultPosition only when both are not positive. Example: bannerHeight 0 and gravity 85
        // give 85 whatever defaultPosition is.
        if (showType <= 0) {
            showType = defaultPosition;
        }

        // 根据显示位置计算 x/y 坐标
        int x = -1;
        int y = -1;
        // x and y start at -1 and stay there for a showType outside the six values below, or when
        // reading the window throws.
        try {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // When the visible display frame reports a non-positive width or height, the real
            // display metrics are used for that dimension.
            decorView.getWindowVisibleDisplayFrame(rect);

            int width = rect.width();
            int height = rect.height();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            if (width <= 0) {
                width = dm.widthPixels;
            }
            if (height <= 0) {
                height = dm.heightPixels;
            }

            // Edge offsets are dp values rounded to pixels: 79 dp in from the right or 14 dp in
            // from the left. Example: width 1080, height 2000, density 3 gives 79*3+0.5=237.5, so
            // x=843 and y=1000 for 21; for 51, 14*3+0.5=42.5 gives x=42 and y=500.
            if (showType == 21) {
                x = width - (int) (79 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height / 2;
            } else if (showType == 51) {
                x = (int) (14 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height / 4;
            } else if (showType == 53) {
                x = width - (int) (79 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height / 4;
            } else if (showType == 19) {
                x = (int) (14 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height / 2;
            } else if (showType == 83) {
                x = (int) (14 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height - height / 4;
            } else if (showType == 85) {
                x = width - (int) (79 * activity.getResources().getDisplayMetrics().density + 0.5f);
                y = height - height / 4;
            }
        } catch (Throwable ignored) {
            x = -1;
            y = -1;
        }
        String placementId = AdConfig.BANNER_PLACEMENT_ID;
        // AdResponseHandler8 receives the computed x and y, possibly -1, together with showType,
        // so final placement is decided in that handler.
        config.loadWithCache(activity, placementId,
                new AdResponseHandler8(config, bannerCallback, adId, activity, x, y, showType));

    }

    /**
     * 在指定容器中显示原生/模板广告
     *
     * @param activity 调用广告的 Activity
     * @param container 广告容器
     * @param callback  广告回调
     * @param style     广告风格标识
     * @param timeout   超时时间（毫秒）
     */
    public static void showBannerInContainer(final Activity activity,
                                             final FrameLayout container,
                                             final AdCallback callback,
                                             String style, long timeout) {
        final AdConfig config = AdSettings.defaultInstance;

        // Shares the epsilon flag and shouldShowBanner(0) with showNativeBanner, so either switch
        // blocks both container formats.
        if (config.ratioConfig.isEpsilonEnabled() || config.shouldShowBanner(0)) {
            callback.result(3);
            return;
        }

        // canShowAd(0) always passes while the app is in the background, because it returns true
        // there before any limit check.
        if (!canShowAd(0)) {
            callback.result(3);
            return;
        }

        // A permission prompt may be raised as a side effect, only when ads are enabled and
        // requireCheck is set. It runs before the throttle, so a throttled call can still prompt.
        if (config.isAdEnabled() && config.requireCheck) {
            requestPermissions(activity);
        }

        final AdCallback countingCallback = new ForwardingAdCallback2(callback);
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                bannerMinInterval)) {
            callback.result(3);
            return;
        }

        String slot = AdConfig.CONTAINER_PLACEMENT_ID;
        // AdResponseHandler5 receives the container to render into, plus style and timeout.
        config.loadWithCache(activity, slot,
                new AdResponseHandler5(config, countingCallback, style,
                        slot, activity, container, timeout));
    }

    /**
     * 加载开屏广告
     *
     * @param activity 调用广告的 Activity
     * @param callback 广告回调
     */
    public static void loadSplash(final Activity activity,
                                  final AdCallback callback) {
        // 服务端流量配额检查
        final AdConfig config = AdSettings.defaultInstance;

        // Same gate as loadInterstitial: the alpha flag or shouldShowBanner(2) rejects with 3.
        if (config.ratioConfig.isAlphaEnabled() || config.shouldShowBanner(2)) {
            callback.result(3);
            return;
        }

        final AdCallback countingCallback = new BackoffAdCallback(callback);

        // 本地节流
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                splashMinInterval)) {
            callback.result(3);
            return;
        }

        String slot = AdConfig.SPLASH_PLACEMENT_ID;
        // Splash passes an empty style and a timeout of -1, the same values loadVideoAd uses.
        config.loadWithCache(activity, slot, new AdResponseHandler(config, countingCallback, activity, slot, "", -1));
    }

    /**
     * 按时间间隔请求所需权限，间隔未到时转而检查另一组权限
     */
    public static void requestPermissions(Activity activity) {

        try {
            Context appCtx = activity.getApplicationContext();
            // Denial time stored for request code 100; a missing value counts as 0, so the first
            // run considers this prompt.
            String lastTimeStr = AdCacheStore.load(appCtx, storageCheckKey);
            long lastStorageTime = 0;
            if (!TextUtils.isEmpty(lastTimeStr)) {
                lastStorageTime = Long.valueOf(lastTimeStr);
            }

            // Inside the two-day window this prompt is skipped and the second prompt is tried,
            // which applies its own window.
            if (System.currentTimeMillis() - lastStorageTime
                    < 2 * 24 * 60 * 60 * 1000) {
                requestStoragePermissionIfDue(activity);
                return;
            }
            ArrayList<String> permissions = new ArrayList<>();
            // The first permission is requested only below API level 29.
            if (Build.VERSION.SDK_INT < 29) {
                if (ContextCompat.checkSelfPermission(activity,
                        ut.ooOoo(new byte[]{},
                                new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(ut.ooOoo(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            AdConfig config = AdSettings.defaultInstance;
            // The second is checked when ads are disabled or storageRequired is set. Example: ads
            // enabled, storageRequired false and API 30 leave the list empty, so control moves on
            // to requestStoragePermissionIfDue.
            if (!config.isAdEnabled() || config.storageRequired) {
                if (ContextCompat.checkSelfPermission(activity,
                        ut.ooOoo(new byte[]{},
                                new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(ut.ooOoo(
                            new byte[]{}, new byte[]{}));
                }
            }
            if (permissions.size() > 0) {
                String[] array = new String[permissions.size()];
                permissions.toArray(array);
                // Code 100 is handled by the first branch of onPermissionGranted, which then calls
                // requestStoragePermissionIfDue, so the two prompts run one after the other rather
                // than together.
                ActivityCompat.requestPermissions(activity, array, 100);
            } else {
                requestStoragePermissionIfDue(activity);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 权限请求结果回调，被拒绝时记录时间
     *
     * @param activity    当前 Activity
     * @param requestCode 权限请求码
     */
    public static void onPermissionGranted(Activity activity,
                                           int requestCode,
                                           int[] grantResults) {
        // Only grantResults[0] is examined: with two permissions requested, granting the first and
        // denying the second counts as granted and records no time. An empty array counts as a
        // denial.
        if (100 == requestCode) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 未授权
                Context appCtx = activity.getApplicationContext();
                AdCacheStore.store(appCtx, storageCheckKey, String.valueOf(System.currentTimeMillis()));
            }
            // Runs whether the result was granted or denied, chaining to the second prompt.
            requestStoragePermissionIfDue(activity);
        } else if (200 == requestCode) {
            // A denial of code 200 stores its own timestamp and ends the chain; any other
            // requestCode is ignored.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 未授权
                Context appCtx = activity.getApplicationContext();
                AdCacheStore.store(appCtx, permissionCheckKey, String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    public static int randomDelay() {
        AdConfig config = AdSettings.defaultInstance;
        // A negative delay with a positive factor is derived once from the ad cache max age times
        // the factor and stored back in the config.
        if (config.delayMillis < 0 && config.delayFactor > 0) {
            config.delayMillis = config.getAdCacheMaxAgeMs() * config.delayFactor;
        }
        int delayMs = -1;
        if (config.delayMillis > 0) {
            // Stored values from 1 to 9999 are replaced, persistently, by a random value from
            // 10000 to 19999.
            if (config.delayMillis < 10000) {
                config.delayMillis = (int) (Math.random() * 10.0 * 1000.0) + 10000;
            }
            delayMs = config.delayMillis;
            // The result is drawn uniformly from [half, 3*half). Example: delayMillis 20000 gives
            // half 10000 and a delay from 10000 to 29999 ms.
            int halfDelay = delayMs / 2;
            if (halfDelay > 0) {
                delayMs = new Random().nextInt(halfDelay * 2) + halfDelay;
            }
        }
        // The first positive delay for this config returns a fixed 5000 instead and sets
        // delayApplied; later calls return the random value. A non-positive delayMillis gives -1.
        if (delayMs > 0 && !config.delayApplied) {
            config.delayApplied = true;
            return 5000;
        }
        return delayMs;
    }

    /**
     * 加载开屏广告
     *
     * @param activity 调用广告的 Activity
     * @param callback 广告回调
     * @param style    广告风格标识
     * @param timeout  超时时间（毫秒）
     */
    public static synchronized void loadSplashAd(final Activity activity,
                                                  final AdCallback callback,
                                                  String style, long timeout) {
        // The wrapper is created first, but the rejection paths below report to the raw callback,
        // not through it.
        final AdCallback serviceCallback = new ForwardingAdCallback(callback);
        final AdConfig config = AdSettings.defaultInstance;

        // 服务端流量配额检查
        if (config.ratioConfig.isBetaEnabled()
                || config.shouldShowBanner(4)) {
            // Rejections send 3 and then 8, unlike the non-splash loaders, which send only 3.
            callback.result(3);
            callback.result(8);
            return;
        }

        // 10 秒内不重复加载（防止快速重复触发）
        if (lastSplashTime > 0
                && SystemClock.elapsedRealtime() - lastSplashTime
                < 10000) {
            // Within 10000 ms of the previous splash start, a ToastTask runs on the UI thread and
            // the call is rejected. This method and loadSplashWithTimeout are both synchronized on
            // the class and share lastSplashTime, so a call to either blocks the other for 10
            // seconds.
            activity.runOnUiThread(new ToastTask(activity));
            callback.result(3);
            callback.result(8);
            return;
        }

        // The timestamp is taken before loading, so the 10-second window counts from the start of
        // this attempt whatever its outcome.
        lastSplashTime = SystemClock.elapsedRealtime();
        // 加载开屏广告
        String slot = AdConfig.PRELOAD_PLACEMENT_ID;
        // Loads the preload placement also used by preloadAd. The handler gets three views of the
        // same forwarding callback: a CallbackGuard, a SingleShotAdCallback and the plain wrapper.
        final SingleShotAdCallback unlockCallback =
                new SingleShotAdCallback(serviceCallback);
        final CallbackGuard guarded = new CallbackGuard(serviceCallback);
        config.loadWithCache(activity, slot,
                new AdResponseHandler6(config, guarded, activity, slot, style,
                        timeout, unlockCallback, serviceCallback));
    }

    /**
     * 获取广告位 ID 列表
     *
     * @return 包含所有广告位 ID 的列表
     */
    public static ArrayList<String> getPlacementIds() {
        final AdConfig config = AdSettings.defaultInstance;
        final ArrayList<String> ids = new ArrayList<String>();
        // An empty placementIds gives an empty list, not null. split treats the separator as a
        // regular expression and drops trailing empty entries.
        if (!TextUtils.isEmpty(config.placementIds)) {
            String[] arr = config.placementIds.split(
                    ut.ooOoo(new byte[]{},
                            new byte[]{}));
            if (arr != null && arr.length > 0) {
                ids.addAll(Arrays.asList(arr));
            }
        }
        return ids;
    }

    /**
     * 加载视频广告
     *
     * @param activity 调用广告的 Activity
     * @param callback 广告回调
     */
    public static void loadVideoAd(final Activity activity,
                                         final AdCallback callback) {
        // 服务端流量配额检查
        final AdConfig config = AdSettings.defaultInstance;

        // Same gate as loadInterstitial and loadSplash.
        if (config.ratioConfig.isAlphaEnabled() || config.shouldShowBanner(2)) {
            callback.result(3);
            return;
        }

        final AdCallback countingCallback = new RetryAdCallback(callback);

        // 本地节流
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                fullScreenMinInterval)) {
            callback.result(3);
            return;
        }

        // Video placement with the same empty style and -1 timeout as loadSplash, wrapped in
        // RetryAdCallback.
        String slot = AdConfig.VIDEO_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseHandler(config, countingCallback, activity, slot, "", -1));
    }

    public static void loadFeedAd(final Activity activity,
                                         final AdCallback callback,
                                         String style, long timeout) {
        final AdConfig config = AdSettings.defaultInstance;
        // Same code-2 gate as the other full-screen loaders.
        if (config.ratioConfig.isAlphaEnabled()
                || config.shouldShowBanner(2)) {
            callback.result(3);
            return;
        }
        final AdCallback counted = new ErrorBackoffCallback2(callback);

        // 本地节流
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                feedMinInterval)) {
            callback.result(3);
            return;
        }

        // Feed results reach the caller through ErrorBackoffCallback2.
        String slot = AdConfig.FEED_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseHandler(config, counted, activity, slot, style, timeout));
    }

    public static int getRefreshInterval() {
        final AdConfig config = AdSettings.defaultInstance;
        // Same derivation as randomDelay: a negative interval with a positive factor is derived
        // from the cache max age and stored, and 1 to 9999 becomes a random 10000 to 19999. Unlike
        // randomDelay there is no one-time 5000 value.
        if (config.refreshIntervalMillis < 0
                && config.refreshFactor > 0) {
            config.refreshIntervalMillis = config.getAdCacheMaxAgeMs()
                    * config.refreshFactor;
        }
        if (config.refreshIntervalMillis > 0) {
            if (config.refreshIntervalMillis < 10000) {
                config.refreshIntervalMillis = (int) (Math.random() * 10.0 * 1000.0) + 10000;
            }
            int interval = config.refreshIntervalMillis;
            int halfInterval = interval / 2;
            // Example: an interval of 15000 gives half 7500 and a result from 7500 to 22499; a
            // non-positive interval returns -1.
            if (halfInterval > 0) {
                interval = new Random().nextInt(halfInterval * 2) + halfInterval;
            }
            return interval;
        }
        return -1;
    }

    /**
     * 在指定的随机位置显示 Banner 广告
     *
     * @param activity    调用广告的 Activity
     * @param callback    广告回调
     * @param adId        广告位 ID
     * @param locationIds 随机位置 ID 数组（传空使用默认位置）
     */
    public static void showBannerAtRandomPosition(final Activity activity,
                                                  final AdCallback callback,
                                                  String adId, int... locationIds) {
        try {
            // The index is nextInt(100) % length, so lower indices get one extra value when 100 is
            // not a multiple of length: with 3 ids, index 0 gets 34 of the 100 values and the
            // others 33.
            if (locationIds != null && locationIds.length > 0) {
                final Random random = new Random();
                final int length = locationIds.length;
                final int position = random.nextInt(100) % length;
                int showType = locationIds[position < 0 || position >= length ? 0 : position];
                showBanner(activity, callback, adId, showType);
            } else {
                // With no ids, -1 is the default position, so showBanner uses bannerHeight or
                // gravity, and -1 when neither is positive.
                showBanner(activity, callback, adId, -1);
            }
        } catch (Throwable ignored) {
            // Any exception thrown out of showBanner is turned into result 3 on the caller's
            // callback.
            callback.result(3);
        }
    }

    /**
     * 加载开屏广告（带超时）
     *
     * @param activity 调用广告的 Activity
     * @param callback 广告回调
     * @param style    广告风格标识
     * @param timeout  超时时间（毫秒）
     */
    public static synchronized void loadSplashWithTimeout(final Activity activity,
                                           final AdCallback callback,
                                           String style, long timeout) {
        // Same flow as loadSplashAd, but with DedupCallback as the wrapper and the splash-timeout
        // placement.
        final AdCallback serviceCallback = new DedupCallback(callback);
        AdConfig config = AdSettings.defaultInstance;
        // Shares the beta flag and shouldShowBanner(4) with loadSplashAd; rejection sends 3 then
        // 8.
        if (config.ratioConfig.isBetaEnabled()
                || config.shouldShowBanner(4)) {
            callback.result(3);
            callback.result(8);
            return;
        }

        // 10 秒内不重复加载（防止快速重复触发）
        if (lastSplashTime > 0
                && SystemClock.elapsedRealtime() - lastSplashTime
                < 10000) {
            // Shares lastSplashTime and the 10-second window with loadSplashAd.
            activity.runOnUiThread(new ToastTask(activity));
            callback.result(3);
            callback.result(8);
            return;
        }

        // Stamped before loading, so a failed attempt still blocks both splash methods for 10
        // seconds.
        lastSplashTime = SystemClock.elapsedRealtime();
        // 加载开屏广告
        String slot = AdConfig.SPLASH_TIMEOUT_PLACEMENT_ID;
        // Same three views of one wrapper as in loadSplashAd, passed to AdResponseHandler6.
        final SingleShotAdCallback unlockCallback =
                new SingleShotAdCallback(serviceCallback);
        final CallbackGuard guarded = new CallbackGuard(serviceCallback);
        config.loadWithCache(activity, slot,
                new AdResponseHandler6(config, guarded, activity, slot, style,
                        timeout, unlockCallback, serviceCallback));
    }

    public static Activity getTopActivity() {
        Class<?> holderClass = null;
        // Reflective lookup: a static accessor returns a holder, a named Map field is read from
        // it, and a named field of each record is read as an Activity. The first non-null one in
        // the map's iteration order is returned. Any failure returns null, and the stack-trace
        // string is built but discarded.
        try {
            holderClass = Class.forName(ut.ooOoo(
                    new byte[]{}, new byte[]{}));
            Object holder = holderClass.getMethod(
                    ut.ooOoo(new byte[]{},
                            new byte[]{})).invoke(null);
            Field recordsField = holderClass.getDeclaredField(
                    ut.ooOoo(new byte[]{},
                            new byte[]{}));
            recordsField.setAccessible(true);
            Map records = (Map) recordsField.get(holder);
            for (Object record : records.values()) {
                Class<?> recordClass = record.getClass();
                Field activityField = recordClass.getDeclaredField(
                        ut.ooOoo(new byte[]{},
                                new byte[]{}));
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null) return activity;
            }
        } catch (final Throwable ex) {
            ut.ooOoo(new byte[]{},
                    new byte[]{});
            Log.getStackTraceString(ex);
        }
        return null;
    }

    public static boolean isBannerEnabled(int defaultValue) {
        final AdConfig config = AdSettings.defaultInstance;
        // An unset key means no limit and returns true; otherwise defaultValue goes to
        // checkAdLimit as the ad type, with the same call shape as canShowAd.
        if (TextUtils.isEmpty(config.bannerEnabledKey)) {
            return true;
        }
        return config.checkAdLimit(defaultValue, config.bannerEnabledKey, true);
    }

    /**
     * 显示原生广告
     *
     * @param activity 调用广告的 Activity
     * @param adLayout 广告容器布局
     * @param callback 广告回调
     * @param style    广告风格标识
     * @param timeout  超时时间（毫秒）
     */
    public static void showNativeBanner(final Activity activity,
                                        final FrameLayout adLayout,
                                        final AdCallback callback,
                                        String style, long timeout) {
        final AdConfig config = AdSettings.defaultInstance;

        // 检查原生广告配额（与 showBannerInContainer 共用同一开关）
        if (config.ratioConfig.isEpsilonEnabled()
                || config.shouldShowBanner(0)) {
            // Same epsilon and shouldShowBanner(0) gate as showBannerInContainer.
            callback.result(3);
            return;
        }

        // 本地流量配额检查
        if (!canShowAd(0)) {
            // canShowAd(0) returns true while the app is in the background.
            callback.result(3);
            return;
        }

        // Unlike showBannerInContainer, no permission prompt is raised on this path.
        final AdCallback countingCallback = new DelegatingAdCallback(callback);

        // 本地节流
        if (config.adRequestThrottlingEnabled && !AdConfigUtil.tryAcquire(
                ut.ooOoo(new byte[]{}, new byte[]{}),
                nativeMinInterval)) {
            callback.result(3);
            return;
        }

        // Same AdResponseHandler5 as the container banner, loaded for the native placement.
        String slot = AdConfig.NATIVE_PLACEMENT_ID;
        config.loadWithCache(activity, slot,
                new AdResponseHandler5(config, countingCallback, style, slot,
                        activity, adLayout, timeout));
    }

}
