/*
 * Holds the ad layer's settings and state in fields that other classes read and write directly. It
 * turns server rules of the form "type[:percent],..." into yes or no answers through ruleValue and
 * checkAdLimit. A slot's config answer is looked up in configStore, then in PersistentCache, and
 * only then requested through HttpHelper with a ResultForwarder. Events pass through the
 * single-thread executor into eventQueues, and flushEvents, which initSdk runs, sends them as one
 * JSON array. The load methods start the AdManager5 flows with listener objects that receive this
 * config, and the static setters and getters copy remote config values in and out.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad layer's hub: the config the server answered, the per-slot config lookup (cache first, network second),
 * the limits the jobs check, the reports, and the load calls the response handlers make.
 * Also known to callers as AdSettingsHolder.settings.
 */
public class AdConfig {
    /**
     * All five constants hold the same string, so a filter or key built from any of them matches
     * the others; configKey equals TAG, not CONFIG_ID.
     */
    public static final String TAG = "AdConfig", tag = TAG, logTag = TAG, configKey = TAG, FEED_TAG = TAG;
    /** Slot names: the key under which a slot's config answer is cached and requested. */
    public static final String SPLASH_PLACEMENT_ID = "splash", SPLASH_TIMEOUT_PLACEMENT_ID = "splash_timeout",
            PRELOAD_PLACEMENT_ID = "preload", INTERSTITIAL_PLACEMENT_ID = "interstitial",
            REWARD_VIDEO_PLACEMENT_ID = "reward_video", VIDEO_PLACEMENT_ID = "video", FEED_PLACEMENT_ID = "feed",
            BANNER_PLACEMENT_ID = "banner", NATIVE_PLACEMENT_ID = "native", CONTAINER_PLACEMENT_ID = "container",
            preloadKey = PRELOAD_PLACEMENT_ID, PLACEMENT_KEY = "placement", defaultKey = "default",
            FEED_LOAD_ERROR = "feed_load_error", CONFIG_ID = "config";

    public final AdRatioConfig ratioConfig = new AdRatioConfig();
    public final AdSizeConfig sizeConfig = new AdSizeConfig();
    /** Slot lists of the config answers, by kind of slot (AdCache parses and rotates them). */
    public final AdCache defaultCache = new AdCache(), firstCache = new AdCache(), secondCache = new AdCache(),
            thirdCache = new AdCache(), fourthCache = new AdCache(), templateCache = new AdCache(),
            slotCache = new AdCache(), showCounter = new AdCache(), clickCounter = new AdCache();
    /** Splash-view (type 10) slot list of AdResponseHandler3, which nothing creates. */
    public final AdCache requestCounter = new AdCache();
    /** Config answers kept in memory: configStore for answers that ask for it (with their TTL), responseStore else. */
    public final ResponseCache configStore = new ResponseCache(), responseStore = new ResponseCache();
    /**
     * handler is the same object as mainHandler, so work posted through either name shares one
     * main-thread queue; reportError and loadWithCache post their results here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = mainHandler;
    /**
     * A single worker thread: the EventRecordRunnable tasks of reportEvent run one at a time, in
     * the order they were submitted and off the caller's thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Guards only the first assignment of appContext in initSdk, so two threads starting up at
     * once keep one context.
     */
    public final Object initLock = new Object();
    /**
     * Raw map of event lists by type. flushEvents copies and clears it while synchronized on the
     * map itself and casts every value to List, so every value stored here must be a List.
     */
    public final HashMap eventQueues = new HashMap();
    /**
     * Cleared by releaseTemplateAds, and therefore by destroyAdsByType for any ad type.
     */
    public final ArrayList templateList = new ArrayList();
    public final ArrayList renderedAds = new ArrayList();
    /**
     * Null until initSdk first runs; it then holds the application context of the first context it
     * was given.
     */
    public Context appContext;

    // Keys of the server's rules ("type[:percent],...", see checkAdLimit)
    public String adKey, adLimit, adLimitKey, adSlotKey, altLoadKey, altShowKey, bannerEnabledKey, bannerKey,
            bidReportKey, channelKey, customKey, destroyKey, fallbackLimitKey, fallbackReportKey, feedLimitKey,
            feedViewKey, floatCheckKey, frequencyKey, lastError, layerLimitKey, limitCount, limitKey,
            loadLimitKey, nativeLimitKey, positionKey, primaryKey, primaryLimitKey, primaryRuleKey, reportKey,
            secondaryChannelKey, secondaryKey, secondaryLimitKey, secondaryRuleKey, showLimitKey, skipLoadKey,
            storeKeyA, storeKeyB, templateCheckKey, templateLimitKey, tertiaryKey, tertiaryLimitKey, textOverlayKey,
            tipKey, tipViewKey, winReportKey;
    /**
     * priorityConfig is the rule that reportEvent hands to getPriorityConfig to size each event
     * type's batch.
     */
    public String configValue, placementIds, priorityConfig, fallbackUrl;
    public boolean adEnabled, adRequestThrottlingEnabled, cacheAdLoaders, checkExpired, checkExpiry,
            closeIconHidden, delayApplied, expireCheck, expiryCheckEnabled, filterExpired, isTimeoutExpired,
            logEnabled, logErrors, needsReset, permissionRequested, reportDetails, requireCheck, rewardReady,
            showErrorDetail, storageRequired, useAdPositionId, useConfigPosId, useConfigPosition, usePositionId,
            useRateLimit, waitForAllAds, autoRefresh, bannerAutoShow, fullScreenEnabled;
    public int adTime, displayGravity, feedGravity, gravity, initDelay, initDelayMillis, interactionDelay, postDelay,
            sampleRate, showDelay, splashDelayMs, splashTimeout, timeoutMillis, flag, bannerHeight, delayMs,
            currentIndex, maxRetry, refreshFactor, delayFactor;
    /**
     * loadTimeout is the timeout of loadBannerAd, and applyDefaults resets it to 5000 when it is
     * zero or negative. adCacheMaxAgeMs is the value getAdCacheMaxAgeMs returns.
     */
    public int loadTimeout = 5000, maxAdsPerLoad = 1, adCacheMaxAgeMs = 1000;
    /**
     * refreshState puts both fields back to -1 and clears delayApplied, so -1 is both the starting
     * value and the value after a refresh.
     */
    public int delayMillis = -1, refreshIntervalMillis = -1;
    public long lastClickTime, lastCloseTime, lastClosedTime, lastDismissTime, lastPermissionTime;
    public int retryDelay;
    /**
     * prepareLoad sets loaded back to false.
     */
    public boolean loaded, keepViews;
    public String policyContext;
    /** Ads and views the flows hand over to be kept (bindFeedAd, cacheAd, recordAdShow, ...), by kind. */
    public final HashMap<String, Object> adInfo = new HashMap<>();
    /** A load the flows may hand a slot to (posId, unitId, source, ecpm, installed). */
    public interface SlotLoader {
        void load(String positionId, String unitId, String source, int ecpm, boolean installed);
    }

    public SlotLoader loadState, activeLoadState, adLoader;
    public MMTemplateAd templateAd, templateAdSecond, templateAdFourth, currentTemplateAd;
    /**
     * feedAdFifth receives the ad that loadFeedAdPosition is given.
     */
    public MMFeedAd feedAd, feedAdThird, feedAdFourth, feedAdFifth;
    public MMFullScreenInterstitialAd interstitialAd2;
    public AdPopupWindow2 popupWindow;
    /**
     * releaseSplashViews releases splashAdHolder and sets it to null; destroyViewsByType also runs
     * that method.
     */
    public AdPopupWindow splashAdHolder;
    /**
     * releaseFloatViews empties, detaches and nulls floatView and closeView, and releaseFeedAd
     * does the same for closeView. addTipView and destroyViewsByType take tipView down.
     */
    public View closeView, floatView, interstitialAd, tipView, tipFloatView, frameContainer, secondFrameContainer,
            currentFeedView, nativeLoader;

    // Values of the remote config (RemoteConfigResponseHandler)
    public boolean autoClose, backEnabled, bannerEnabled, cacheEnabled, cacheFirst, closeEnabled, compressEnabled,
            debugMode, encrypt, feedEnabled, interstitialEnabled, landscape, muteEnabled, nativeEnabled, offline,
            portrait, preload, retryEnabled, retryOnFail, rewardEnabled, secure, shadowEnabled, skipEnabled,
            splashAdEnabled, splashEnabled, templateEnabled, tracking, verbose, videoEnabled;
    public int alpha, autoPlay, batchSize, bitrate, bufferSize, bufferTime, cacheSize, cacheTime, channel, density,
            frameRate, layout, logLevel, loopCount, margin, maxCount, offsetX, offsetY, padding, playCount, priority,
            quality, requestInterval, resolution, retryCount, retryLimit, sdkVersion, stroke, threadCount, timeoutMs,
            userAgent;
    public String adUnitName, appKey, badge, bannerPos, cacheKey, category, desc, endpoint, expressExtra, extra, format,
            groupName, header, hint, host, icon, label, link, message, note, path, position, prefix, query, scheme,
            sign, slotId, suffix, tint, title, token, tooltip, userId;
    public double scale;

    /**
     * isAdEnabled and isEnabled() read the same master switch; neither of them consults a rule.
     */
    public final boolean isAdEnabled() {
        return adEnabled;
    }

    public final boolean isEnabled() {
        return adEnabled;
    }

    /**
     * Both the master switch and a fresh random draw against limitKey must pass. With limitKey
     * "2:30", adType 2 passes on about 30 of 100 calls while adEnabled is true, and a type missing
     * from the rule never passes. Because && short-circuits, no draw is made when adEnabled is
     * false.
     */
    public final boolean isEnabled(int adType) {
        return adEnabled && checkAdLimit(adType, limitKey, true);
    }

    /** A rule is a list "type[:value],..." of ad types; the value given for adType (100 when missing), or -1. */
    public static int ruleValue(int adType, String rule) {
        // A null or empty rule yields -1 at once, and checkAdLimit treats -1 as off.
        if (!TextUtils.isEmpty(rule)) {
            // A part whose value is not a number, as in "2:x", makes parseInt throw. The catch
            // turns that into -1 for the whole call, even when a later part would have matched.
            try {
                // Parts are scanned left to right and the first matching type wins: for "1:40, 3,
                // 1:90", type 1 gives 40, type 3 gives 100 and type 2 gives -1.
                for (String part : rule.split(",")) {
                    // Only the whole part is trimmed, so a space before the colon, as in "3 :40",
                    // leaves "3 " and the type does not match. split drops a trailing empty
                    // string, so "3:" reads as "3" and yields 100.
                    String[] pair = part.trim().split(":");
                    if (pair[0].equals(String.valueOf(adType))) {
                        // The value is taken as written, so it may be 0, negative or above 100;
                        // checkAdLimit treats any value from 100 up as on.
                        return pair.length > 1 ? Integer.parseInt(pair[1].trim()) : 100;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    /** True when the rule lists adType with a percent of 100, or (sampled) one drawn by its percent, or (not) above 0. */
    public final boolean checkAdLimit(int adType, String rule, boolean sampled) {
        int percent = ruleValue(adType, rule);
        // The || short-circuits, so 100 or more passes without a draw. Sampled, nextInt(100) gives
        // 0 to 99: percent 25 passes on about a quarter of calls, and 0 or -1 never passes. Not
        // sampled, any positive value passes, so "4:1" counts as on.
        return percent >= 100 || (sampled ? new Random().nextInt(100) < percent : percent > 0);
    }

    /**
     * Another name for checkAdLimit, with the same arguments.
     */
    public final boolean isSwitchOn(int adType, String rule, boolean sampled) {
        return checkAdLimit(adType, rule, sampled);
    }

    /** True when the server has this ad type shown as a banner instead (the caller then gives up). */
    public final boolean shouldShowBanner(int adType) {
        // A new draw is made against bannerKey on every call, so repeated calls for the same type
        // can answer differently.
        return checkAdLimit(adType, bannerKey, true);
    }

    public final int getAdCacheMaxAgeMs() {
        return adCacheMaxAgeMs;
    }

    /**
     * The slot's config answer: the one kept in memory or saved (applyConfig) first, else the server's, which
     * ResultForwarder hands on and ConfigParseTask keeps and saves.
     */
    public final void loadWithCache(Activity activity, String slot, StringCallback callback) {
        // The in-memory store is tried first. Only an empty or missing entry falls back to the
        // copy that PersistentCache keeps on the device.
        String cached = configStore.get(slot);
        if (TextUtils.isEmpty(cached)) {
            cached = PersistentCache.get(activity, slot);
        }
        if (!TextUtils.isEmpty(cached)) {
            // A cached answer is posted rather than delivered inline, so the callback runs on the
            // main thread after loadWithCache has returned.
            mainHandler.post(new StringCallbackRunnable(callback, cached));
        } else {
            // The server is asked only when nothing is cached. ResultForwarder gets the slot and
            // activity along with the callback, so the answer stays tied to this key.
            HttpHelper.requestConfigAsync(activity, slot, "", new ResultForwarder(this, callback, slot, activity));
        }
    }

    /** Saves a config answer under its key, where loadWithCache finds it. */
    public static void applyConfig(AdConfig config, Context context, String key, String json) {
        // Nothing is written when the context is null or the key or answer is empty, so through
        // this method an empty answer does not replace a saved one.
        if (context != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(json)) {
            PersistentCache.put(context, key, json);
        }
    }

    /** Asks for the remote config (saved answer first unless fromServer) and hands it to RemoteConfigResponseHandler. */
    public final void fetchConfig(Activity activity, boolean fromServer, DelayedCallback callback) {
        // Without a callback (a refresh) the answer is only kept and saved.
        StringCallback handler = callback == null ? null : new RemoteConfigResponseHandler(this, callback, activity);
        // fromServer skips both caches. The answer still goes through a ResultForwarder, which is
        // built even when handler is null.
        if (fromServer) {
            HttpHelper.requestConfigAsync(activity, CONFIG_ID, "", new ResultForwarder(this, handler, CONFIG_ID, activity));
        } else {
            // Otherwise a cached config answer wins, and the server is asked only when none is
            // kept.
            loadWithCache(activity, CONFIG_ID, handler);
        }
    }

    /**
     * This accessor and the five after it return the named cache of the given config and add
     * nothing else.
     */
    public static AdCache getSlotCache(AdConfig config) {
        return config.slotCache;
    }

    public static AdCache getFirstCache(AdConfig config) {
        return config.firstCache;
    }

    public static AdCache getSecondCache(AdConfig config) {
        return config.secondCache;
    }

    public static AdCache getThirdCache(AdConfig config) {
        return config.thirdCache;
    }

    public static AdCache getFourthCache(AdConfig config) {
        return config.fourthCache;
    }

    public static AdCache getTemplateCache(AdConfig config) {
        return config.templateCache;
    }

    /**
     * Takes the same path as loadWithCache: a cached slot answer first, the server second.
     */
    public final void preloadAd(Activity activity, String slot, StringCallback callback) {
        loadWithCache(activity, slot, callback);
    }

    // LoadCallback's answer: an empty result fails with 3, any other succeeds.
    public static void handleResult(String result, LoadCallback.ResultListener listener) {
        // A null listener gets nothing, and no error is raised.
        if (listener == null) {
            return;
        }
        // Null and empty results both fail with code 3 and an empty message. Any other text counts
        // as success, even text that is not JSON.
        if (TextUtils.isEmpty(result)) {
            listener.fail(3, "");
        } else {
            listener.success();
        }
    }

    /**
     * Posts code 3, the same code handleResult uses for an empty answer, to the callback on the
     * main thread.
     */
    public static void reportFailure(AdConfig config, AdCallback callback) {
        config.reportError(callback, 3);
    }

    public final void reportError(AdCallback callback, int code) {
        // A null callback is dropped without any error.
        if (callback != null) {
            // The code is posted even when the caller is on the main thread, so the callback runs
            // after reportError returns, never inside it.
            mainHandler.post(new ResultRunnable(callback, code));
        }
    }

    /**
     * The fallback comes before the key in the argument list. optString gives "" for a missing
     * key, so {"a":""} and {} both yield the fallback for key "a", while {"a":"x"} yields "x".
     */
    public static String optStringOr(JSONObject json, String fallback, String key) {
        String value = json.optString(key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Every removal from a parent in this class goes through AdManager2.removeFromParent.
     */
    public static void removeFromParent(View view) {
        AdManager2.removeFromParent(view);
    }

    /**
     * GONE keeps the view in its parent but takes it out of layout; a null view is skipped.
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void clearView(View view) {
        // Children are removed only when the view is a ViewGroup; in either case the view itself
        // is then taken out of its parent.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        removeFromParent(view);
    }

    /**
     * detachView only detaches. destroyView, recycleView and destroyFeedAdView below all empty the
     * view through clearView first.
     */
    public static void detachView(View view) {
        removeFromParent(view);
    }

    public static void destroyView(View view) {
        clearView(view);
    }

    public static void recycleView(View view) {
        clearView(view);
    }

    public static void destroyFeedAdView(View view) {
        clearView(view);
    }

    /**
     * Same as reportError: the result is posted, and it is dropped when the callback is null.
     */
    public final void postErrorCallback(AdCallback callback, int code) {
        reportError(callback, code);
    }

    /** How many events of the type are gathered before they are sent. */
    public final int getPriorityConfig(int eventType, String rule) {
        // The -1 of an unlisted type is raised to 0. With rule "1:20,4:5", type 4 gives 5 and type
        // 2 gives 0; a type listed without a value gives 100.
        return Math.max(ruleValue(eventType, rule), 0);
    }

    /**
     * Stores the server's flag; checkFlag below treats any positive value as set.
     */
    public static void applyResponseFlag(AdConfig config, int flag) {
        config.flag = flag;
    }

    public static boolean checkFlag(int flag) {
        return flag > 0;
    }

    public static void setCurrentIndex(AdConfig config, int index) {
        config.currentIndex = index;
    }

    /**
     * Returns defaultValue whatever adType is.
     */
    public final int getConfigValue(int adType, int defaultValue) {
        return defaultValue;
    }

    /**
     * Reads the reportDetails switch.
     */
    public final boolean isCacheReady() {
        return reportDetails;
    }

    /**
     * Unlike isEnabled(int), this check leaves out the master switch adEnabled and makes only a
     * draw against limitKey.
     */
    public final boolean isSlotEnabled(int adType) {
        return checkAdLimit(adType, limitKey, true);
    }

    /**
     * A draw against adSlotKey for the type.
     */
    public final boolean shouldShowByType(int adType) {
        return checkAdLimit(adType, adSlotKey, true);
    }

    public final boolean isFrequencyLimited(Activity activity) {
        // AdPolicy.helper decides from frequencyKey; the activity argument is not passed on.
        return AdPolicy.helper.isFrequencyLimited(frequencyKey, "", 8);
    }

    public final boolean hasVisibleAdView() {
        // True only while tipView is set and still attached to a parent, so a tip view that was
        // detached but not cleared counts as not visible.
        return tipView != null && tipView.getParent() != null;
    }

    public final boolean shouldSkipLoad(Activity activity, int adType, String positionId, String adId, String source,
                                        long time, int ecpm) {
        // Only adType and skipLoadKey decide the answer. Each call draws afresh, so two calls with
        // the same arguments can disagree.
        return checkAdLimit(adType, skipLoadKey, true);
    }

    /** True when the server's skip rule lists the ad type (the flows then give up on the ad). */
    public final boolean shouldSkipByConfig(Context context, int adType, String positionId, String unitId,
                                            String source, long weight, int ecpm, boolean installed) {
        return checkAdLimit(adType, skipLoadKey, true);
    }

    public final boolean shouldTrackMaterial(Context context, int adType, String positionId, String unitId,
                                             String source, long weight, int ecpm, boolean installed) {
        // shouldTrackMaterial and shouldShowDirect are the same skipLoadKey draw as
        // shouldSkipByConfig under other names, and each makes its own draw.
        return shouldSkipByConfig(context, adType, positionId, unitId, source, weight, ecpm, installed);
    }

    public final boolean shouldShowDirect(Context context, int adType, String positionId, String unitId,
                                          String source, long weight, int ecpm, boolean installed) {
        return shouldSkipByConfig(context, adType, positionId, unitId, source, weight, ecpm, installed);
    }

    public static boolean shouldShowAd(int adType) {
        // Static: it asks AdSettings.defaultInstance.isEnabled for the type, whichever config the
        // caller holds.
        return AdSettings.defaultInstance.isEnabled(adType);
    }

    public final boolean checkNetworkAndKey(Activity activity, int adType, String positionId, String adId,
                                            String source, long time, int ecpm) {
        // The same skipLoadKey draw as shouldSkipLoad; no network state is read here.
        return shouldSkipLoad(activity, adType, positionId, adId, source, time, ecpm);
    }

    /** Reports one event: EventRecordRunnable keeps it in eventQueues by type and has them sent (flushEvents). */
    public final void reportEvent(Context context, String positionId, String slotId, String adType, String event,
                                  String source, int eventType, String message) {
        // The batch size is worked out now, on the caller's thread, from priorityConfig. The
        // record is built and queued later on the executor, so reportEvent returns at once.
        executor.execute(new EventRecordRunnable(this, eventType, positionId, source, slotId, adType,
                getPriorityConfig(eventType, priorityConfig), context));
    }

    /** Sends the kept events to the config host. */
    public static void flushEvents(AdConfig config, Context context) {
        // Events of every type go into one array, in the map's iteration order.
        JSONArray events = new JSONArray();
        // Gathering and clearing happen under the map's monitor and before any request is made, so
        // the network call runs without holding the lock.
        synchronized (config.eventQueues) {
            for (Object list : config.eventQueues.values()) {
                // Every value is cast to List, and a value of another type would throw
                // ClassCastException here.
                for (Object event : (List) list) {
                    events.put(event);
                }
            }
            config.eventQueues.clear();
        }
        // Nothing is sent when no event was kept. The JSON text goes where loadWithCache passes a
        // slot name, and with no callback the reply is not handled. The events were already
        // removed from the map before the request.
        if (events.length() > 0) {
            HttpHelper.requestConfigAsync(context, events.toString(), "", null);
        }
    }

    public final void reportSimpleEvent(Activity activity, String positionId, String slotId, String adType,
                                        int eventType, String message) {
        // Passes "" for both event and source.
        reportEvent(activity, positionId, slotId, adType, "", "", eventType, message);
    }

    public final void reportShowResult(Activity activity, String positionId, String result, String source,
                                       String title, String slotId) {
        // Show results are event type 1; title goes in the adType position and result is passed as
        // the event.
        reportEvent(activity, positionId, slotId, title, result, source, 1, "");
    }

    public final void clearShowTime(Context context, String positionId, String adId, String packageName) {
        // Clears every entry of AdConstants5.defaultHolder, whatever the arguments.
        AdConstants5.defaultHolder.entries.clear();
    }

    public final void postDelayedInit(Activity activity, int delayMillis) {
    }

    public final void prepareLoad() {
        loaded = false;
    }

    public final void releaseFeedAds() {
        // Removes the entry that bindFeedAd, recordFeedAdView, recordFeedView and cacheFeedAdView
        // all write under "feedAd".
        adInfo.remove("feedAd");
    }

    public final void releaseFeedAd() {
        // Also detaches closeView and drops the reference to it.
        releaseFeedAds();
        removeFromParent(closeView);
        closeView = null;
    }

    /** A feed ad for the popup already on screen (splashAdHolder): kept for it to show. */
    public final void loadFeedAdPosition(Activity activity, String positionId, AdCallback callback, String source,
                                         MMFeedAd ad) {
        feedAdFifth = ad;
    }

    public final void releaseFloatViews() {
        // Empties and detaches floatView, then detaches closeView, and nulls both fields.
        clearView(floatView);
        floatView = null;
        removeFromParent(closeView);
        closeView = null;
    }

    public final void releaseInterstitial() {
        // This is the View field, not the SDK ad kept in interstitialAd2; it is emptied, detached
        // and set to null.
        clearView(interstitialAd);
        interstitialAd = null;
    }

    public final void releaseSplashViews() {
        clearView(currentFeedView);
        currentFeedView = null;
        // The holder is released once and set to null, so a second call skips it.
        if (splashAdHolder != null) {
            splashAdHolder.release();
            splashAdHolder = null;
        }
    }

    public final void releaseTemplateAds() {
        templateList.clear();
    }

    public final void destroyAdsByType(int adType) {
        // adType is not read, so every call clears the whole templateList.
        releaseTemplateAds();
    }

    /** Takes the ad views down: the frames, tips and the popup of the feed ad. */
    public final void destroyViewsByType(int adType) {
        // adType is not read. The frame and tip views are emptied and detached, but their fields
        // keep the references, unlike releaseInterstitial and releaseFloatViews, which set theirs
        // to null.
        clearView(frameContainer);
        clearView(secondFrameContainer);
        clearView(tipView);
        clearView(tipFloatView);
        releaseSplashViews();
    }

    public final void addTipView(View view) {
        // The previous tip view is detached before the new one is kept. The new one is only
        // stored; it is not added to any parent.
        removeFromParent(tipView);
        tipView = view;
    }

    /** Run when no activity is started (StartupTask): sends the events kept so far. */
    public static void initSdk(AdConfig config, Context context) {
        // Only the first call sets appContext. The application context is kept instead of the
        // given one, so an activity passed here is not held.
        synchronized (config.initLock) {
            if (config.appContext == null) {
                config.appContext = context.getApplicationContext();
            }
        }
        // The flush runs outside initLock, on every call and not only the first.
        flushEvents(config, context);
    }

    public static void applyDefaults(AdConfig config) {
        // A zero or negative timeout, which setTimeout can store, is replaced by 5000; a positive
        // one is kept.
        if (config.loadTimeout <= 0) {
            config.loadTimeout = 5000;
        }
    }

    public static void refreshState(AdConfig config) {
        config.delayMillis = -1;
        config.refreshIntervalMillis = -1;
        config.delayApplied = false;
    }

    public static long getCacheTimestamp(Activity activity) {
        // Takes the app's first install time from AppAdHelper.
        return AppAdHelper.getFirstInstallTime(activity);
    }

    /**
     * Only loginState 2 counts as required.
     */
    public static boolean isLoginRequired(int loginState) {
        return loginState == 2;
    }

    /**
     * Style 1 is compact and style 2 special. isFrameStyle below accepts any positive style, so
     * both also count as frame styles.
     */
    public static boolean isCompactStyle(int style) {
        return style == 1;
    }

    public static boolean isSpecialStyle(int style) {
        return style == 2;
    }

    public static boolean isFrameStyle(int style) {
        return style > 0;
    }

    /**
     * isFloatEnabled, isGravityAllowed and shouldReleaseForPriority treat any positive value as
     * yes; isValidIndex also accepts 0.
     */
    public static boolean isFloatEnabled(int flag) {
        return flag > 0;
    }

    public static boolean isGravityAllowed(int gravity) {
        return gravity > 0;
    }

    public static boolean isValidIndex(int index) {
        return index >= 0;
    }

    public static boolean shouldReleaseForPriority(int priority) {
        return priority > 0;
    }

    public static void applyCornerRadius(View view) {
        // Clipping to the outline lets the view's outline shape decide its corners;
        // applyCornerRadius and roundCorners make the same call.
        view.setClipToOutline(true);
    }

    public static void roundCorners(View view) {
        view.setClipToOutline(true);
    }

    public static void makeTransparent(View view) {
        // Color 0 is fully transparent in ARGB; makeTransparent and setTransparentBackground make
        // the same call.
        view.setBackgroundColor(0);
    }

    public static void setTransparentBackground(View view) {
        view.setBackgroundColor(0);
    }

    /**
     * Four methods share the "feedAd" key, so the last call wins, and releaseFeedAds removes it.
     * bindTemplateInfo, cacheAdInfo and saveAdInfo share the "template" key in the same way.
     */
    public static void bindFeedAd(AdConfig config, Object ad) {
        config.adInfo.put("feedAd", ad);
    }

    public static void recordFeedAdView(AdConfig config, Object ad) {
        config.adInfo.put("feedAd", ad);
    }

    public static void recordFeedView(AdConfig config, Object ad) {
        config.adInfo.put("feedAd", ad);
    }

    public static void cacheFeedAdView(AdConfig config, Object ad) {
        config.adInfo.put("feedAd", ad);
    }

    /**
     * Kept under its own "shown" key, which the release methods do not touch.
     */
    public static void recordAdShow(AdConfig config, Object ad) {
        config.adInfo.put("shown", ad);
    }

    public static void bindTemplateInfo(AdConfig config, Object ad) {
        config.adInfo.put("template", ad);
    }

    public static void cacheAdInfo(AdConfig config, Object ad) {
        config.adInfo.put("template", ad);
    }

    public static void saveAdInfo(AdConfig config, Object ad) {
        config.adInfo.put("template", ad);
    }

    /**
     * The full-screen ad goes under "fullScreen"; recordFullScreenShow uses a separate key.
     */
    public static void cacheAd(AdConfig config, Object ad) {
        config.adInfo.put("fullScreen", ad);
    }

    public static void recordFullScreenShow(AdConfig config, boolean fallbackShown, int priority, boolean showWinReport,
                                            boolean enableWinReport, int adType) {
        // Only priority is stored, boxed as an Integer under "fullScreenShown"; the other
        // arguments are not read.
        config.adInfo.put("fullScreenShown", priority);
    }


    // The load calls of the response handlers: each starts the Xiaomi flow (AdManager5) for the slot the answer named.

    public final void loadRewardAd(int sequence, long timeout, Activity activity, AdCallback callback, String slotId,
                                   String source, String messageId, String slot, boolean cacheReward, boolean backup) {
        // RewardVideoListener3 gets the slot name, cacheReward and sequence; source, messageId and
        // backup do not reach the load. The timeout and slot go to AdManager5 as given.
        AdManager5.getInstance().loadRewardVideoAd(activity, slotId,
                new RewardVideoListener3(this, slotId, callback, activity, slot, cacheReward, sequence), timeout, slot);
    }

    public final void loadFullScreenVideo(int sequence, long timeout, Activity activity, AdCallback callback,
                                          String slotId, String source, String messageId, String slot,
                                          boolean cacheReward, boolean backup) {
        // The last argument is false here; loadSplashAd passes true in this position, with false
        // for both backup and cacheReward.
        AdManager5.getInstance().loadInterstitialAd(activity, slotId,
                new FullScreenAdLoader(this, slotId, callback, activity, slot, backup, sequence, cacheReward),
                timeout, slot, false);
    }

    public final void loadVideoWithCheck(int sequence, long timeout, Activity activity, AdCallback callback,
                                         String slotId, String source, String messageId, String slot,
                                         boolean cacheReward, boolean backup) {
        // Goes straight to loadFullScreenVideo with the same arguments.
        loadFullScreenVideo(sequence, timeout, activity, callback, slotId, source, messageId, slot, cacheReward, backup);
    }

    public final void loadVideoAd(Activity activity, String slotId, String source, AdCallback callback,
                                  String messageId, int sequence, long timeout, String slot) {
        // Same as loadFullScreenVideo, with cacheReward and backup both false.
        loadFullScreenVideo(sequence, timeout, activity, callback, slotId, source, messageId, slot, false, false);
    }

    public final void loadSplashAd(Activity activity, String slotId, String source, AdCallback callback,
                                   String messageId, int sequence, long timeout, String slot) {
        AdManager5.getInstance().loadInterstitialAd(activity, slotId,
                new FullScreenAdLoader(this, slotId, callback, activity, slot, false, sequence, false),
                timeout, slot, true);
    }

    public final void loadSplashWithFallback(Activity activity, AdCallback callback, String slotId, long timeout) {
        // slotId is passed as both slot id and source, with sequence 0, an empty messageId and an
        // empty slot name.
        loadSplashAd(activity, slotId, slotId, callback, "", 0, timeout, "");
    }

    public final void loadSplashView(int sequence, Activity activity, AdCallback callback, String slotId,
                                     String messageId) {
        // Feed type 10 is the splash-view type that requestCounter's slot list refers to. Unlike
        // most loads, this one passes -1L as timeout and an empty slot.
        AdManager5.getInstance().loadFeedAd(activity, slotId, 10,
                new FeedAdLoadListener2(this, slotId, callback, activity, messageId, sequence), -1L, "");
    }

    public final void loadTemplateAd(Activity activity, ViewGroup primary, ViewGroup secondary, int index,
                                     String slotId, String source, AdCallback callback, String messageId,
                                     SlotKey slotKey, long timeout, String slot) {
        // The listener gets both containers, the index and the slot key. The value of
        // ut.getScreenWidthDp(activity) is read once, when the load starts.
        AdManager5.getInstance().loadTemplateAd(activity, slotId, new TemplateAdLoader3(this, slotId, activity,
                slotKey, ut.getScreenWidthDp(activity), callback, slot, index, primary, secondary), timeout, slot);
    }

    public final void loadFloatAd(Activity activity, String slotId, String source, ViewGroup container,
                                  AdCallback callback, String messageId, int retries, int sequence, long timeout,
                                  String slot) {
        // TemplateAdLoader takes the retries count but not messageId or sequence.
        AdManager5.getInstance().loadTemplateAd(activity, slotId, new TemplateAdLoader(ut.getScreenWidthDp(activity),
                retries, activity, container, callback, this, slotId, slot), timeout, slot);
    }

    public final void loadBannerAd(Activity activity, String slotId, String source, ViewGroup container,
                                   AdCallback callback, String messageId, int sequence) {
        // Uses the loadTimeout field rather than a parameter and passes source as the slot name,
        // so setTimeout changes banner loads.
        AdManager5.getInstance().loadTemplateAd(activity, slotId, new TemplateAdHolder(ut.getScreenWidthDp(activity),
                sequence, activity, container, callback, this, slotId, source), loadTimeout, source);
    }

    public final void loadNativeAd(int sequence, long timeout, Activity activity, ViewGroup container,
                                   AdCallback callback, String slotId, String source, String messageId, String slot) {
        // loadNativeAd, loadInterstitialAd, loadFullScreenAd and loadDialogAd all go through
        // loadFeedAd; they differ in the feed type number and the listener class.
        AdManager5.getInstance().loadFeedAd(activity, slotId, 3,
                new FeedAdLoader3(this, slotId, callback, activity, slot, sequence), timeout, slot);
    }

    public final void loadInterstitialAd(int sequence, long timeout, Activity activity, ViewGroup container,
                                         AdCallback callback, String slotId, String source, String messageId,
                                         String slot) {
        AdManager5.getInstance().loadFeedAd(activity, slotId, 6,
                new FeedAdListener5(this, slotId, callback, activity, slot, sequence), timeout, slot);
    }

    public final void loadFullScreenAd(Activity activity, String slotId, String source, AdCallback callback,
                                       String messageId, int x, int y, int position, String tag) {
        // callback must be an ErrorBackoffCallback: any other AdCallback makes the cast throw
        // ClassCastException before the load starts.
        AdManager5.getInstance().loadFeedAd(activity, slotId, 9, new FeedAdLoader2(x, y, position, activity,
                (ErrorBackoffCallback) callback, this, slotId, messageId, tag), -1L, source);
    }

    public final void loadDialogAd(Activity activity, String slotId, String source, int x, int y, int position,
                                   int retries, AdCallback callback, String messageId, String tag) {
        // BannerAdHolder receives position, y and x in that order, the reverse of this method's x,
        // y, position.
        AdManager5.getInstance().loadFeedAd(activity, slotId, 9,
                new BannerAdHolder(this, slotId, callback, activity, messageId, tag, position, y, x), -1L, source);
    }

    public static void setAdUnitName(AdConfig config, String value) { config.adUnitName = value; }
    public static String getAdUnitName(AdConfig config) { return config.adUnitName; }
    public static void setAlpha(AdConfig config, int value) { config.alpha = value; }
    public static int getAlpha(AdConfig config) { return config.alpha; }
    public static void setAppKey(AdConfig config, String value) { config.appKey = value; }
    public static String getAppKey(AdConfig config) { return config.appKey; }
    public static void setAutoClose(AdConfig config, boolean value) { config.autoClose = value; }
    public static boolean isAutoClose(AdConfig config) { return config.autoClose; }
    public static void setAutoPlay(AdConfig config, int value) { config.autoPlay = value; }
    public static int getAutoPlay(AdConfig config) { return config.autoPlay; }
    public static void setAutoRefresh(AdConfig config, boolean value) { config.autoRefresh = value; }
    public static boolean isAutoRefresh(AdConfig config) { return config.autoRefresh; }
    public static void setBackEnabled(AdConfig config, boolean value) { config.backEnabled = value; }
    public static boolean isBackEnabled(AdConfig config) { return config.backEnabled; }
    public static void setBadge(AdConfig config, String value) { config.badge = value; }
    public static String getBadge(AdConfig config) { return config.badge; }
    /**
     * bannerAutoShow is read back through isAdStyleEnabled at the end of this class.
     */
    public static void setBannerAutoShow(AdConfig config, boolean value) { config.bannerAutoShow = value; }
    public static void setBannerEnabled(AdConfig config, boolean value) { config.bannerEnabled = value; }
    public static boolean isBannerEnabled(AdConfig config) { return config.bannerEnabled; }
    public static void setBannerHeight(AdConfig config, int value) { config.bannerHeight = value; }
    public static int getBannerHeight(AdConfig config) { return config.bannerHeight; }
    public static void setBannerPos(AdConfig config, String value) { config.bannerPos = value; }
    public static String getBannerPos(AdConfig config) { return config.bannerPos; }
    public static void setBatchSize(AdConfig config, int value) { config.batchSize = value; }
    public static int getBatchSize(AdConfig config) { return config.batchSize; }
    public static void setBitrate(AdConfig config, int value) { config.bitrate = value; }
    public static int getBitrate(AdConfig config) { return config.bitrate; }
    public static void setBufferSize(AdConfig config, int value) { config.bufferSize = value; }
    public static int getBufferSize(AdConfig config) { return config.bufferSize; }
    public static void setBufferTime(AdConfig config, int value) { config.bufferTime = value; }
    public static int getBufferTime(AdConfig config) { return config.bufferTime; }
    public static void setCacheEnabled(AdConfig config, boolean value) { config.cacheEnabled = value; }
    public static boolean isCacheEnabled(AdConfig config) { return config.cacheEnabled; }
    public static void setCacheFirst(AdConfig config, boolean value) { config.cacheFirst = value; }
    public static boolean isCacheFirst(AdConfig config) { return config.cacheFirst; }
    public static void setCacheKey(AdConfig config, String value) { config.cacheKey = value; }
    public static String getCacheKey(AdConfig config) { return config.cacheKey; }
    public static void setCacheSize(AdConfig config, int value) { config.cacheSize = value; }
    public static int getCacheSize(AdConfig config) { return config.cacheSize; }
    public static void setCacheTime(AdConfig config, int value) { config.cacheTime = value; }
    public static int getCacheTime(AdConfig config) { return config.cacheTime; }
    public static void setCategory(AdConfig config, String value) { config.category = value; }
    public static String getCategory(AdConfig config) { return config.category; }
    public static void setChannel(AdConfig config, int value) { config.channel = value; }
    public static int getChannel(AdConfig config) { return config.channel; }
    public static void setCloseEnabled(AdConfig config, boolean value) { config.closeEnabled = value; }
    public static boolean isCloseEnabled(AdConfig config) { return config.closeEnabled; }
    public static void setCompressEnabled(AdConfig config, boolean value) { config.compressEnabled = value; }
    public static boolean isCompressEnabled(AdConfig config) { return config.compressEnabled; }
    public static void setDebugMode(AdConfig config, boolean value) { config.debugMode = value; }
    public static boolean isDebugMode(AdConfig config) { return config.debugMode; }
    /**
     * setDelaySeconds writes delayFactor, and the value is stored as given, with no conversion.
     */
    public static void setDelaySeconds(AdConfig config, int value) { config.delayFactor = value; }
    public static void setDensity(AdConfig config, int value) { config.density = value; }
    public static int getDensity(AdConfig config) { return config.density; }
    public static void setDesc(AdConfig config, String value) { config.desc = value; }
    public static String getDesc(AdConfig config) { return config.desc; }
    public static void setEncrypt(AdConfig config, boolean value) { config.encrypt = value; }
    public static boolean isEncrypt(AdConfig config) { return config.encrypt; }
    public static void setEndpoint(AdConfig config, String value) { config.endpoint = value; }
    public static String getEndpoint(AdConfig config) { return config.endpoint; }
    public static void setExpressExtra(AdConfig config, String value) { config.expressExtra = value; }
    public static String getExpressExtra(AdConfig config) { return config.expressExtra; }
    public static void setExtra(AdConfig config, String value) { config.extra = value; }
    public static String getExtra(AdConfig config) { return config.extra; }
    /**
     * fallbackUrl has a setter but no getter in this class.
     */
    public static void setFallbackUrl(AdConfig config, String value) { config.fallbackUrl = value; }
    public static void setFeedEnabled(AdConfig config, boolean value) { config.feedEnabled = value; }
    public static boolean isFeedEnabled(AdConfig config) { return config.feedEnabled; }
    public static void setFormat(AdConfig config, String value) { config.format = value; }
    public static String getFormat(AdConfig config) { return config.format; }
    public static void setFrameRate(AdConfig config, int value) { config.frameRate = value; }
    public static int getFrameRate(AdConfig config) { return config.frameRate; }
    public static void setFullScreenEnabled(AdConfig config, boolean value) { config.fullScreenEnabled = value; }
    public static boolean isFullScreenEnabled(AdConfig config) { return config.fullScreenEnabled; }
    public static void setGravity(AdConfig config, int value) { config.gravity = value; }
    public static int getGravity(AdConfig config) { return config.gravity; }
    public static void setGroupName(AdConfig config, String value) { config.groupName = value; }
    public static String getGroupName(AdConfig config) { return config.groupName; }
    public static void setHeader(AdConfig config, String value) { config.header = value; }
    public static String getHeader(AdConfig config) { return config.header; }
    public static void setHint(AdConfig config, String value) { config.hint = value; }
    public static String getHint(AdConfig config) { return config.hint; }
    public static void setHost(AdConfig config, String value) { config.host = value; }
    public static String getHost(AdConfig config) { return config.host; }
    public static void setIcon(AdConfig config, String value) { config.icon = value; }
    public static String getIcon(AdConfig config) { return config.icon; }
    public static void setInterstitialEnabled(AdConfig config, boolean value) { config.interstitialEnabled = value; }
    public static boolean isInterstitialEnabled(AdConfig config) { return config.interstitialEnabled; }
    /**
     * setIntervalSeconds writes refreshFactor, and the value is stored as given.
     */
    public static void setIntervalSeconds(AdConfig config, int value) { config.refreshFactor = value; }
    public static void setLabel(AdConfig config, String value) { config.label = value; }
    public static String getLabel(AdConfig config) { return config.label; }
    public static void setLandscape(AdConfig config, boolean value) { config.landscape = value; }
    public static boolean isLandscape(AdConfig config) { return config.landscape; }
    public static void setLayout(AdConfig config, int value) { config.layout = value; }
    public static int getLayout(AdConfig config) { return config.layout; }
    public static void setLink(AdConfig config, String value) { config.link = value; }
    public static String getLink(AdConfig config) { return config.link; }
    public static void setLogLevel(AdConfig config, int value) { config.logLevel = value; }
    public static int getLogLevel(AdConfig config) { return config.logLevel; }
    public static void setLoopCount(AdConfig config, int value) { config.loopCount = value; }
    public static int getLoopCount(AdConfig config) { return config.loopCount; }
    public static void setMargin(AdConfig config, int value) { config.margin = value; }
    public static int getMargin(AdConfig config) { return config.margin; }
    public static void setMaxCount(AdConfig config, int value) { config.maxCount = value; }
    public static int getMaxCount(AdConfig config) { return config.maxCount; }
    /**
     * maxRetry has a setter only.
     */
    public static void setMaxRetry(AdConfig config, int value) { config.maxRetry = value; }
    public static void setMessage(AdConfig config, String value) { config.message = value; }
    public static String getMessage(AdConfig config) { return config.message; }
    public static void setMuteEnabled(AdConfig config, boolean value) { config.muteEnabled = value; }
    public static boolean isMuteEnabled(AdConfig config) { return config.muteEnabled; }
    public static void setNativeEnabled(AdConfig config, boolean value) { config.nativeEnabled = value; }
    public static boolean isNativeEnabled(AdConfig config) { return config.nativeEnabled; }
    public static void setNote(AdConfig config, String value) { config.note = value; }
    public static String getNote(AdConfig config) { return config.note; }
    public static void setOffline(AdConfig config, boolean value) { config.offline = value; }
    public static boolean isOffline(AdConfig config) { return config.offline; }
    public static void setOffsetX(AdConfig config, int value) { config.offsetX = value; }
    public static int getOffsetX(AdConfig config) { return config.offsetX; }
    public static void setOffsetY(AdConfig config, int value) { config.offsetY = value; }
    public static int getOffsetY(AdConfig config) { return config.offsetY; }
    public static void setPadding(AdConfig config, int value) { config.padding = value; }
    public static int getPadding(AdConfig config) { return config.padding; }
    public static void setPath(AdConfig config, String value) { config.path = value; }
    public static String getPath(AdConfig config) { return config.path; }
    public static void setPlayCount(AdConfig config, int value) { config.playCount = value; }
    public static int getPlayCount(AdConfig config) { return config.playCount; }
    public static void setPortrait(AdConfig config, boolean value) { config.portrait = value; }
    public static boolean isPortrait(AdConfig config) { return config.portrait; }
    public static void setPosition(AdConfig config, String value) { config.position = value; }
    public static String getPosition(AdConfig config) { return config.position; }
    public static void setPrefix(AdConfig config, String value) { config.prefix = value; }
    public static String getPrefix(AdConfig config) { return config.prefix; }
    public static void setPreload(AdConfig config, boolean value) { config.preload = value; }
    public static boolean isPreload(AdConfig config) { return config.preload; }
    public static void setPriority(AdConfig config, int value) { config.priority = value; }
    public static int getPriority(AdConfig config) { return config.priority; }
    public static void setQuality(AdConfig config, int value) { config.quality = value; }
    public static int getQuality(AdConfig config) { return config.quality; }
    public static void setQuery(AdConfig config, String value) { config.query = value; }
    public static String getQuery(AdConfig config) { return config.query; }
    public static void setRequestInterval(AdConfig config, int value) { config.requestInterval = value; }
    public static int getRequestInterval(AdConfig config) { return config.requestInterval; }
    public static void setResolution(AdConfig config, int value) { config.resolution = value; }
    public static int getResolution(AdConfig config) { return config.resolution; }
    public static void setRetryCount(AdConfig config, int value) { config.retryCount = value; }
    public static int getRetryCount(AdConfig config) { return config.retryCount; }
    public static void setRetryEnabled(AdConfig config, boolean value) { config.retryEnabled = value; }
    public static boolean isRetryEnabled(AdConfig config) { return config.retryEnabled; }
    public static void setRetryLimit(AdConfig config, int value) { config.retryLimit = value; }
    public static int getRetryLimit(AdConfig config) { return config.retryLimit; }
    public static void setRetryOnFail(AdConfig config, boolean value) { config.retryOnFail = value; }
    public static boolean isRetryOnFail(AdConfig config) { return config.retryOnFail; }
    public static void setRewardEnabled(AdConfig config, boolean value) { config.rewardEnabled = value; }
    public static boolean isRewardEnabled(AdConfig config) { return config.rewardEnabled; }
    public static void setScheme(AdConfig config, String value) { config.scheme = value; }
    public static String getScheme(AdConfig config) { return config.scheme; }
    /**
     * sdkVersion has a setter only.
     */
    public static void setSdkVersion(AdConfig config, int value) { config.sdkVersion = value; }
    public static void setSecure(AdConfig config, boolean value) { config.secure = value; }
    public static boolean isSecure(AdConfig config) { return config.secure; }
    public static void setShadowEnabled(AdConfig config, boolean value) { config.shadowEnabled = value; }
    public static boolean isShadowEnabled(AdConfig config) { return config.shadowEnabled; }
    public static void setSign(AdConfig config, String value) { config.sign = value; }
    public static String getSign(AdConfig config) { return config.sign; }
    public static void setSkipEnabled(AdConfig config, boolean value) { config.skipEnabled = value; }
    public static boolean isSkipEnabled(AdConfig config) { return config.skipEnabled; }
    public static void setSlotId(AdConfig config, String value) { config.slotId = value; }
    public static String getSlotId(AdConfig config) { return config.slotId; }
    public static void setSplashAdEnabled(AdConfig config, boolean value) { config.splashAdEnabled = value; }
    public static boolean isSplashAdEnabled(AdConfig config) { return config.splashAdEnabled; }
    public static void setSplashDelay(AdConfig config, int value) { config.splashDelayMs = value; }
    public static int getSplashDelay(AdConfig config) { return config.splashDelayMs; }
    public static void setSplashEnabled(AdConfig config, boolean value) { config.splashEnabled = value; }
    public static boolean isSplashEnabled(AdConfig config) { return config.splashEnabled; }
    public static void setStroke(AdConfig config, int value) { config.stroke = value; }
    public static int getStroke(AdConfig config) { return config.stroke; }
    public static void setSuffix(AdConfig config, String value) { config.suffix = value; }
    public static String getSuffix(AdConfig config) { return config.suffix; }
    public static void setTemplateEnabled(AdConfig config, boolean value) { config.templateEnabled = value; }
    public static boolean isTemplateEnabled(AdConfig config) { return config.templateEnabled; }
    public static void setThreadCount(AdConfig config, int value) { config.threadCount = value; }
    public static int getThreadCount(AdConfig config) { return config.threadCount; }
    /**
     * setTimeout writes loadTimeout, the banner load timeout; applyDefaults later replaces a value
     * of 0 or less with 5000.
     */
    public static void setTimeout(AdConfig config, int value) { config.loadTimeout = value; }
    public static int getTimeout(AdConfig config) { return config.loadTimeout; }
    public static void setTimeoutMs(AdConfig config, int value) { config.timeoutMs = value; }
    public static int getTimeoutMs(AdConfig config) { return config.timeoutMs; }
    public static void setTint(AdConfig config, String value) { config.tint = value; }
    public static String getTint(AdConfig config) { return config.tint; }
    public static void setTitle(AdConfig config, String value) { config.title = value; }
    public static String getTitle(AdConfig config) { return config.title; }
    public static void setToken(AdConfig config, String value) { config.token = value; }
    public static String getToken(AdConfig config) { return config.token; }
    public static void setTooltip(AdConfig config, String value) { config.tooltip = value; }
    public static String getTooltip(AdConfig config) { return config.tooltip; }
    public static void setTracking(AdConfig config, boolean value) { config.tracking = value; }
    public static boolean isTracking(AdConfig config) { return config.tracking; }
    public static void setUserAgent(AdConfig config, int value) { config.userAgent = value; }
    public static int getUserAgent(AdConfig config) { return config.userAgent; }
    public static void setUserId(AdConfig config, String value) { config.userId = value; }
    public static String getUserId(AdConfig config) { return config.userId; }
    public static void setVerbose(AdConfig config, boolean value) { config.verbose = value; }
    public static boolean isVerbose(AdConfig config) { return config.verbose; }
    public static void setVideoEnabled(AdConfig config, boolean value) { config.videoEnabled = value; }
    public static boolean isVideoEnabled(AdConfig config) { return config.videoEnabled; }
    public static void setScale(AdConfig config, double value) { config.scale = value; }
    public static double getScale(AdConfig config) { return config.scale; }
    /**
     * Reads bannerAutoShow, the field that setBannerAutoShow writes.
     */
    public static boolean isAdStyleEnabled(AdConfig config) { return config.bannerAutoShow; }
}
