/*
 * Process-wide singleton that holds the current ad views, one cache per ad format and the
 * mediation configuration strings. fetchValue looks a configuration value up in memory, then in
 * the persistent cache under the channel code, and otherwise starts an asynchronous HTTP request.
 * cacheConfig writes such values to the persistent cache and flushes it whenever the channel code
 * changes. Events go out either one by one through sendEvent or in a batch through pendingReports
 * and flushPendingReports; both paths hand the JSON text to HttpHelper.executor. closeAds,
 * destroyBanner and destroyAds detach views and release SDK objects.
 */
package com.garmeria.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.NativeAdView2;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告中介管理类
 */
public final class AdManager2 {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object and not a partly published reference.
     */
    public volatile static AdManager2 instance;

    public static AdManager2 getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two managers.
            synchronized (AdManager2.class) {
                if (instance == null) {
                    instance = new AdManager2();
                }
            }
        }
        return instance;
    }

    // true with a chance of roughly percent out of 100; never for percent <= 0
    public static boolean rollChance(int percent) {
        // nextInt(100) yields 0..99, so rollChance(30) is true for the 30 outcomes 0..29; any
        // percent of 100 or more is always true.
        return percent > 0 && new Random().nextInt(100) < percent;
    }


    public UnifiedInterstitialAD interstitialAd;
    public RewardVideoAD rewardVideoAd;
    public NativeUnifiedADData nativeAd;
    public NativeUnifiedADData nativeData;
    public UnifiedBannerView bannerView;
    public UnifiedBannerView secondaryBanner;
    public NativeAdView2 bannerAdHolder;
    public NativeExpressADView expressAdView;
    public FrameLayout bannerContainer;
    public FrameLayout secondaryContainer;
    public boolean debugMode = false;
    public boolean enabled = false;
    public boolean ready = true;

    public final TimedKeyCache loadTimeout = new TimedKeyCache(600000);
    public final TimedKeyCache clickTimeout = new TimedKeyCache(600000);

    public final AdCache bannerCache = new AdCache();
    public final AdCache interstitialCache = new AdCache();
    public final AdCache rewardCache = new AdCache();
    public final AdCache feedCache = new AdCache();
    public final AdCache splashCache = new AdCache();
    public final AdCache nativeCache = new AdCache();

    /**
     * Bound to the main looper, so anything posted here, such as fetchValue's result, runs on the
     * UI thread whatever thread posted it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AdRatioConfig adStats = new AdRatioConfig();

    public int adType = 17;
    public String ratioConfig = "";
    public String channelConfig = "";
    public int timeoutMillis = 3000;
    public int lastRatio = -1;
    public int lastLimit = -1;

    public String channelCode = "";
    /**
     * Persistent-cache entry under which cacheConfig remembers which channel code the stored
     * values belong to.
     */
    public final String cacheKey = ut.ooOoo(new byte[]{}, new byte[]{});

    public static final String EMPTY_KEY = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String
            CONFIG_KEY,
            PREF_KEY,
            PAIR_SEPARATOR,
            ITEM_SEPARATOR,
            REPORT_KEY,
            ENCODING;


    public static long eventSeq;

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        CONFIG_KEY = ut.ooOoo(new byte[]{}, new byte[]{});
        PREF_KEY = ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        PAIR_SEPARATOR = ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ITEM_SEPARATOR = ut.ooOoo(new byte[]{}, new byte[]{});
        REPORT_KEY = ut.ooOoo(new byte[]{}, new byte[]{});
        ENCODING = ut.ooOoo(new byte[]{}, new byte[]{});
        // The sequence starts at 0 when the class loads and sendEvent advances it once per event.
        eventSeq = 0L;
    }

    /**
     * Detaches v only when its parent is a ViewGroup; a null view or any other parent is left
     * alone, and any exception is swallowed.
     */
    public static void removeFromParent(View v) {
        try {
            if (v != null) {
                ViewParent parent = v.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(v);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final ResponseCache memoryCache = new ResponseCache();
    public final ResponseCache fetchCache = new ResponseCache();

    /**
     * Builds fullKey from key plus one of two suffixes chosen by the engagement flag. For key "k",
     * suffix S and channel code "c", it tries memoryCache["kS"], then persistent entry "kSc". A
     * non-empty hit is posted to the callback on the main thread; otherwise the request is made
     * with a CachedConfigCallback that holds fullKey and context.
     */
    public final void fetchValue(Context context, String key, StringCallback callback) {
        StringBuilder builder = DrawableFactory.newBuilderWith(key);
        String fullKey = builder.append(EngagementTracker.getInstance().dayEngagement
                ? ut.ooOoo(new byte[]{}, new byte[]{})
                : ut.ooOoo(new byte[]{}, new byte[]{})).toString();
        String cached = memoryCache.get(fullKey);
        if (TextUtils.isEmpty(cached)) {
            // The persistent cache is consulted only while the config is enabled and a channel
            // code is set; otherwise a memory miss goes straight to the network.
            String code = AdConfigHolder.config.isEnabled() ? channelCode : "";
            if (!TextUtils.isEmpty(code)) {
                cached = PersistentCache.get(context, fullKey + code);
                cached = TextUtils.isEmpty(cached) ? "" : cached;
            } else {
                cached = "";
            }
        }
        if (!TextUtils.isEmpty(cached)) {
            mainHandler.post(new StringCallbackRunnable(callback, cached));
        } else {
            HttpHelper.requestConfigAsync(context, key, "", new CachedConfigCallback(this, callback, fullKey, context));
        }
    }

    /**
     * Single-thread executors run submitted tasks one at a time in submission order, so queued
     * event records are handled in the order reportEvent received them.
     */
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();
    public final HashMap pendingReports = new HashMap();

    /**
     * Type 4 stamps the click time first, even when reporting is off. Only types 1 and 4 are
     * reported while enabled is false. With a priorityConfig the event is queued as an
     * EventRecordTask2 and the method returns, skipping both sendEvent and the per-channel click
     * count below. Every error is swallowed.
     */
    public final void reportEvent(Context context, String adId, String placementId, String channelId, int eventType, String message) {
        try {
            if (4 == eventType) {
                AdConfigHolder.config.lastClickTime = SystemClock.elapsedRealtime();
            }
            if (enabled || eventType == 1 || eventType == 4) {
                AdConfig dict = AdConfigHolder.config;
                if (!TextUtils.isEmpty(dict.priorityConfig)) {
                    int count = dict.getPriorityConfig(eventType, dict.priorityConfig);
                    // The queued task gets the application context rather than the caller's
                    // context.
                    Context applicationContext = context.getApplicationContext();
                    reportExecutor.execute(new EventRecordTask2(this, eventType, channelId, adId, placementId, count, applicationContext));
                    return;
                }
                sendEvent(context, adId, placementId, channelId, eventType, message, debugMode);
                if (eventType == 4) {
                    // Creates the registry lazily under double-checked locking; the counts
                    // themselves are read from its static cache map.
                    if (SharedRegistry.instance == null) {
                        synchronized (SharedRegistry.class) {
                            if (SharedRegistry.instance == null) {
                                SharedRegistry.instance = new SharedRegistry();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(channelId)) {
                        HashMap counts = SharedRegistry.cache;
                        if (counts.containsKey(channelId)) {
                            // The first click on a channel stores 1, and each later one adds 1, so
                            // three clicks on "c" leave c → 3. An empty channelId is not counted.
                            counts.put(channelId, ((Integer) counts.get(channelId)).intValue() + 1);
                        } else {
                            counts.put(channelId, 1);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // sends one event report at once (AdManager4's too); the message goes with it in debug mode
    public static void sendEvent(Context context, String adId, String placementId, String channelId, int eventType,
                                 String message, boolean debugMode) throws JSONException {
        // Builds one JSON event with placement, channel, ad id and type, plus the sequence number.
        JSONObject json = new JSONObject();
        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), placementId);
        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), channelId);
        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), adId);
        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), eventType);
        if (debugMode) {
            // Concatenating with "" turns a null message into the text "null" instead of dropping
            // the field.
            json.put(ut.ooOoo(new byte[]{}, new byte[]{}), "" + message);
        }
        // Post-increment, so the first event carries 0 and the next one 1.
        json.put(ut.ooOoo(new byte[]{}, new byte[]{}), eventSeq++);
        String text = json.toString();
        // Serialization is done here; building and sending the payload runs on
        // HttpHelper.executor, off the caller's thread.
        HttpHelper.executor.execute(new PayloadBuildTask(context, text));
    }

    /**
     * Treats data as items split by one separator, each item split into key and value by another,
     * and returns the value for key. Data that is empty or lacks the marker string comes back
     * unchanged. A missing key or any exception gives "". Items that do not split into exactly two
     * non-empty parts are skipped, and for a duplicate key the last item wins.
     */
    public static String lookupMapping(AdManager2 manager, String key, String data) {
        try {
            if (TextUtils.isEmpty(data) || !data.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) return data;
            HashMap mapping = new HashMap();
            ArrayList items = new ArrayList();
            if (data.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
                // String.split takes a regular expression, so the separator is matched as a
                // pattern; trailing empty parts are dropped.
                String[] parts = data.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                if (parts != null && parts.length > 0) {
                    items.addAll(Arrays.asList(parts));
                }
            } else {
                items.add(data);
            }
            if (items.size() > 0) {
                for (int i = 0, size = items.size(); i < size; i++) {
                    String entry = (String) items.get(i);
                    String[] keyValue = entry.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                    if (keyValue != null && keyValue.length == 2 && !TextUtils.isEmpty(keyValue[0]) && !TextUtils.isEmpty(keyValue[1])) {
                        mapping.put(keyValue[0], keyValue[1]);
                    }
                }
            }
            if (mapping.containsKey(key)) {
                return (String) mapping.get(key);
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Scans ratioConfig for the first pair whose first part equals key in decimal. For key 5, the
     * entry "5" with no value yields 100, and a numeric second part is parsed and returned. A
     * non-numeric second part throws, and the exception is caught, so defaultValue is returned; it
     * is also returned when nothing matches or ratioConfig is empty.
     */
    public final int getConfiguredValue(int key, int defaultValue) {
        if (!TextUtils.isEmpty(ratioConfig)) {
            try {
                String[] pairs = ratioConfig.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                if (pairs != null && pairs.length > 0) {
                    String[] parts;
                    for (String pair : pairs) {
                        parts = pair.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                        if (parts != null && parts.length >= 1 && (key + "").equals(parts[0])) {
                            // split drops trailing empty strings, so an entry made of the key plus
                            // a bare separator also has length 1 and falls through to 100.
                            if (parts.length >= 2) return Integer.valueOf(parts[1]);
                            return 100;
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return defaultValue;
    }

    /**
     * Closes and detaches without destroying. interstitialAd and expressAdView keep their
     * references, so destroyAds can still destroy them later; only bannerContainer is cleared.
     */
    public final void closeAds() {
        try {
            if (interstitialAd != null) {
                interstitialAd.close();
            }
            if (bannerContainer != null) {
                removeFromParent(bannerContainer);
                bannerContainer = null;
            }
            if (expressAdView != null) {
                removeFromParent(expressAdView);
            }
        } catch (final Throwable ignored) {
        }
    }

    /**
     * 释放单个广告位资源
     */
    public final void destroyBanner() {
        // Each view is removed from its parent before the SDK object is destroyed, and every
        // reference is cleared, so a repeated call does nothing to the views.
        try {
            if (bannerView != null) {
                removeFromParent(bannerView);
            }
            if (bannerAdHolder != null) {
                removeFromParent(bannerAdHolder);
                bannerAdHolder = null;
            }
            if (bannerView != null) {
                bannerView.destroy();
                bannerView = null;
            }
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Throwable ignored) {
        }
        // Runs outside the try so the popup is dismissed even if destroying a view threw.
        if (OverlayPopup.current != null) {
            OverlayPopup.current.dismissPopup();
            OverlayPopup.current = null;
        }
    }

    public final void destroyAds() {
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            if (nativeData != null) {
                nativeData.destroy();
            }
            if (expressAdView != null) {
                expressAdView.destroy();
                expressAdView = null;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing unless key, data and an enabled channel code are all non-empty. One specific
     * channel code only flushes the persistent cache. If the stored code is missing or different,
     * the cache is flushed and the new code recorded, so values from an earlier channel never
     * survive. The value is then stored under the key joined with the code, and only if that entry
     * is empty, so the first value written wins.
     */
    public static void cacheConfig(AdManager2 manager, Context context, String key, String data) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(data)) {
            String channelCode = AdConfigHolder.config.isEnabled() ? manager.channelCode : "";
            String cachedEntry = PersistentCache.get(context, manager.cacheKey);
            if (!TextUtils.isEmpty(channelCode)) {
                if (ut.ooOoo(new byte[]{}, new byte[]{}).equalsIgnoreCase(channelCode)) {
                    PersistentCache.flush(context);
                    return;
                }
                if (TextUtils.isEmpty(cachedEntry) || !channelCode.equals(cachedEntry)) {
                    PersistentCache.flush(context);
                    PersistentCache.put(context, manager.cacheKey, channelCode);
                }
                key = DrawableFactory.concatPair(key, channelCode);
                cachedEntry = PersistentCache.get(context, key);
                if (TextUtils.isEmpty(cachedEntry)) {
                    PersistentCache.put(context, key, data);
                }
            }
        }
    }

    /**
     * Width becomes the shorter screen side and height that width divided by 6.4. For a 1080×2340
     * screen: width 1080 and height round(168.75) = 169. A null layout params throws, and the
     * exception is caught.
     */
    public static void resizeBanner(AdManager2 manager, Context context, FrameLayout banner) {
        try {
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            params.width = width;
            params.height = Math.round(width / 6.4f);
        } catch (Throwable ignored) {
        }
    }

    public static void flushPendingReports(AdManager2 manager, Context context) {
        flushPendingReports(manager.pendingReports, context);
    }

    // sends the events waiting in pendingReports (AdManager2's or AdManager4's) as one report
    public static void flushPendingReports(HashMap pendingReports, Context context) {
        try {
            HashMap snapshot = new HashMap();
            snapshot.putAll(pendingReports);
            pendingReports.clear();

            if (snapshot.size() > 0) {
                JSONArray reportArray = new JSONArray();
                Iterator iterator = snapshot.keySet().iterator();

                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    List events = (List) snapshot.get(key);
                    if (events != null && events.size() > 0) {
                        Iterator eventIterator = events.iterator();
                        while (eventIterator.hasNext()) {
                            JSONObject eventJson = (JSONObject) eventIterator.next();
                            reportArray.put(eventJson);
                        }
                    }
                }

                if (reportArray.length() > 0) {
                    JSONObject payload = new JSONObject();
                    payload.put(ut.ooOoo(new byte[]{}, new byte[]{}), reportArray);
                    String json = payload.toString();
                    HttpHelper.executor.execute(new PayloadBuildTask(context, json));
                }
                snapshot.clear();
            }
        } catch (Throwable ignored) {
        }
    }

}
