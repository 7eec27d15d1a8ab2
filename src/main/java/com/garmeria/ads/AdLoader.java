/*
 * Singleton that preloads ads by format for an ad unit id. Each load method reads the unit's slots
 * from a fresh AdCache and keeps the slots of its own format. It queues a request for each kept
 * slot whose format cache has no non-empty list. It then arms a per-call dispatcher's timeout,
 * seeds it with the slots and the request count, and dispatches at once if any cached ad exists.
 * Last, it starts one SDK request per queued slot, each wired back to that dispatcher. The methods
 * synchronize on the instance, so the cache checks and setup of two calls never interleave.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdLoader {
    /**
     * Format caches keyed by slot id, one map each for splash, interstitial, express, reward video
     * and native ads. Each value is a List of ads, and only a non-null, non-empty list counts as
     * available and spares its slot a new request.
     */
    public final HashMap splashCache = new HashMap();
    public final HashMap interstitialCache = new HashMap();
    public final HashMap expressCache = new HashMap();
    public final HashMap rewardCache = new HashMap();
    public final HashMap nativeCache = new HashMap();
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile AdLoader instance;

    /**
     * Returns the shared loader and creates it on first use. The second null check inside the lock
     * stops two threads that both saw null from building two loaders.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            synchronized (AdLoader.class) {
                if (instance == null) {
                    instance = new AdLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Loads native ads for slot types 1 and 3 and reports through loadListener via an AdLoadQueue.
     * The other load methods repeat these same steps.
     */
    public final synchronized void loadNativeAd(Context context, String adUnitId, AdLoadListener2 loadListener) {
        AdCache adCache = new AdCache();
        // If getAllAds returns nothing, no slot is checked and no request starts, so the queue
        // below is driven only by its timeout.
        adCache.loadAds(adUnitId, "");
        ArrayList allAds = adCache.getAllAds();
        boolean hasAvailable = false;
        ArrayList toLoad = new ArrayList();

        if (allAds.size() > 0) {
            for (Object obj : allAds) {
                SlotKey slotKey = (SlotKey) obj;
                int type = slotKey.type;
                // Slots of other types are skipped here entirely: they are neither counted as
                // available nor loaded by this method.
                if (type != 1 && type != 3) continue;

                boolean needsLoading = true;
                // A key mapped to null or to an empty list still needs loading. A single non-empty
                // cache among the slots is enough to set hasAvailable.
                if (nativeCache.containsKey(slotKey.slotId)) {
                    List cached = (List) nativeCache.get(slotKey.slotId);
                    if (cached != null && cached.size() > 0) {
                        hasAvailable = true;
                        needsLoading = false;
                    }
                }
                if (needsLoading) {
                    toLoad.add(slotKey);
                }
            }
        }

        AdLoadQueue queue = new AdLoadQueue(this);
        queue.listener = loadListener;
        Handler handler = queue.mainHandler;
        Runnable timeout = queue.timeoutTask;
        int delay = AdManager2.getInstance().timeoutMillis;
        // The timeout is posted before any request starts and is never below 100 ms. A
        // timeoutMillis of 0 or 80 gives 100, while 3000 stays 3000.
        handler.postDelayed(timeout, delay <= 100 ? 100 : delay);

        // The queue gets every slot from AdCache, including slots of other types and slots already
        // cached, while pendingCount holds only the number of requests about to start. For
        // example, four type-1 slots with one of them cached give a list of four and a count of
        // three.
        int pendingCount = toLoad.size();
        queue.pendingRequests.clear();
        queue.pendingRequests.addAll(allAds);
        queue.pendingCount = pendingCount;

        // With a cached ad present, the queue dispatches at once rather than waiting for a new
        // response or the timeout.
        if (hasAvailable) {
            queue.dispatchPending();
        }

        if (toLoad.size() > 0) {
            for (Object obj : toLoad) {
                SlotKey slotKey = (SlotKey) obj;
                // Each slot gets its own NativeAdListener and ListResponseHandler. The listener
                // keeps the NativeUnifiedAD it belongs to, so each response is routed back to this
                // call's queue.
                NativeAdListener listener = new NativeAdListener();
                String slotId = slotKey.slotId;
                ListResponseHandler handler2 = new ListResponseHandler(queue);
                listener.posId = slotId;
                listener.listener = handler2;

                NativeUnifiedAD nativeAd = new NativeUnifiedAD(context, slotId, listener);
                listener.unifiedAd = nativeAd;
                nativeAd.setMaxVideoDuration(0);
                listener.unifiedAd.setMaxVideoDuration(60);
                // loadData(1) asks for a single ad for this slot.
                listener.unifiedAd.loadData(1);
            }
        }
    }

    /**
     * Loads interstitial ads for slot types 2 and 5 through a RequestDispatcher. The cache check,
     * timeout and seeding follow loadNativeAd.
     */
    public final synchronized void loadInterstitialAd(Activity activity, String adUnitId, AdLoadListener loadListener) {
        AdCache adCache = new AdCache();
        adCache.loadAds(adUnitId, "");
        ArrayList allAds = adCache.getAllAds();
        boolean hasAvailable = false;
        ArrayList toLoad = new ArrayList();

        if (allAds.size() > 0) {
            for (Object obj : allAds) {
                SlotKey slotKey = (SlotKey) obj;
                int type = slotKey.type;
                if (type != 5 && type != 2) continue;

                boolean needsLoading = true;
                if (interstitialCache.containsKey(slotKey.slotId)) {
                    List cached = (List) interstitialCache.get(slotKey.slotId);
                    if (cached != null && cached.size() > 0) {
                        hasAvailable = true;
                        needsLoading = false;
                    }
                }
                if (needsLoading) {
                    toLoad.add(slotKey);
                }
            }
        }

        RequestDispatcher dispatcher = new RequestDispatcher(this);
        dispatcher.listener = loadListener;
        Handler handler = dispatcher.handler;
        Runnable timeout = dispatcher.timeoutTask;
        int delay = AdManager2.getInstance().timeoutMillis;
        handler.postDelayed(timeout, delay <= 100 ? 100 : delay);

        int pendingCount = toLoad.size();
        dispatcher.pendingKeys.clear();
        dispatcher.pendingKeys.addAll(allAds);
        dispatcher.pendingCount = pendingCount;

        if (hasAvailable) {
            dispatcher.dispatchNext();
        }

        if (toLoad.size() > 0) {
            for (Object obj : toLoad) {
                SlotKey slotKey = (SlotKey) obj;
                // Type 5 selects a full-screen request and type 2 a regular one. The choice is
                // stored in wrapper.isLoaded and read back below to pick loadFullScreenAD or
                // loadAD.
                boolean isFullScreen = slotKey.type == 5;
                GdtInterstitialAdWrapper wrapper = new GdtInterstitialAdWrapper();
                String slotId = slotKey.slotId;
                ResponseCounter counter = new ResponseCounter(dispatcher);
                wrapper.placementId = slotId;
                wrapper.isLoaded = isFullScreen;
                wrapper.callback = counter;

                // UnifiedInterstitialAD is built from an Activity, which is why this method takes
                // one where the others take a Context.
                UnifiedInterstitialAD interstitialAd = new UnifiedInterstitialAD(activity, slotId, wrapper);
                wrapper.ad = interstitialAd;
                if (wrapper.isLoaded) {
                    interstitialAd.loadFullScreenAD();
                } else {
                    interstitialAd.loadAD();
                }
            }
        }
    }

    /**
     * Loads splash ads for slot type 10 only and reports through an AdLoadDispatcher. Its
     * loadCount plays the role that pendingCount has in the other methods.
     */
    public final synchronized void loadSplashAd(Context context, String adUnitId, AdDisplayCallback displayCallback) {
        AdCache adCache = new AdCache();
        adCache.loadAds(adUnitId, "");
        ArrayList allAds = adCache.getAllAds();
        boolean hasAvailable = false;
        ArrayList toLoad = new ArrayList();

        if (allAds.size() > 0) {
            for (Object obj : allAds) {
                SlotKey slotKey = (SlotKey) obj;
                if (slotKey.type != 10) continue;

                boolean needsLoading = true;
                if (splashCache.containsKey(slotKey.slotId)) {
                    List cached = (List) splashCache.get(slotKey.slotId);
                    if (cached != null && cached.size() > 0) {
                        hasAvailable = true;
                        needsLoading = false;
                    }
                }
                if (needsLoading) {
                    toLoad.add(slotKey);
                }
            }
        }

        AdLoadDispatcher dispatcher = new AdLoadDispatcher(this);
        dispatcher.listener = displayCallback;
        Handler handler = dispatcher.mainHandler;
        Runnable timeout = dispatcher.timeoutTask;
        int delay = AdManager2.getInstance().timeoutMillis;
        handler.postDelayed(timeout, delay <= 100 ? 100 : delay);

        int pendingCount = toLoad.size();
        dispatcher.pendingItems.clear();
        dispatcher.pendingItems.addAll(allAds);
        dispatcher.loadCount = pendingCount;

        if (hasAvailable) {
            dispatcher.dispatchNext();
        }

        if (toLoad.size() > 0) {
            for (Object obj : toLoad) {
                SlotKey slotKey = (SlotKey) obj;
                SplashAdAdapter adapter = new SplashAdAdapter();
                String slotId = slotKey.slotId;
                ListCallbackAdapter callbackAdapter = new ListCallbackAdapter(dispatcher);
                adapter.posId = slotId;
                adapter.callback = callbackAdapter;

                SplashAD splashAd = new SplashAD(context, slotId, adapter);
                adapter.splashAd = splashAd;
                // fetchAdOnly loads the splash ad without showing it, so it can be shown later
                // through the adapter's stored splashAd.
                splashAd.fetchAdOnly();
            }
        }
    }

    /**
     * Loads express ads for slot types 7 and 8 through an AdLoadQueue2. Unlike the other methods,
     * each response adapter here also receives the SlotKey it belongs to.
     */
    public final synchronized void loadExpressAd(Context context, String adUnitId, NativeAdLoader loader) {
        AdCache adCache = new AdCache();
        adCache.loadAds(adUnitId, "");
        ArrayList allAds = adCache.getAllAds();
        boolean hasAvailable = false;
        ArrayList toLoad = new ArrayList();

        if (allAds.size() > 0) {
            for (Object obj : allAds) {
                SlotKey slotKey = (SlotKey) obj;
                int type = slotKey.type;
                if (type != 7 && type != 8) continue;

                boolean needsLoading = true;
                if (expressCache.containsKey(slotKey.slotId)) {
                    List cached = (List) expressCache.get(slotKey.slotId);
                    if (cached != null && cached.size() > 0) {
                        hasAvailable = true;
                        needsLoading = false;
                    }
                }
                if (needsLoading) {
                    toLoad.add(slotKey);
                }
            }
        }

        AdLoadQueue2 queue = new AdLoadQueue2(this);
        queue.callback = loader;
        Handler handler = queue.handler;
        Runnable timeout = queue.timeoutTask;
        int delay = AdManager2.getInstance().timeoutMillis;
        handler.postDelayed(timeout, delay <= 100 ? 100 : delay);

        int pendingCount = toLoad.size();
        queue.slots.clear();
        queue.slots.addAll(allAds);
        queue.pendingCount = pendingCount;

        if (hasAvailable) {
            queue.notifyNextAd();
        }

        if (toLoad.size() > 0) {
            for (Object obj : toLoad) {
                SlotKey slotKey = (SlotKey) obj;
                NativeAdLoadListener4 listener4 = new NativeAdLoadListener4();
                String slotId = slotKey.slotId;
                CallbackAdapter callbackAdapter = new CallbackAdapter(queue, slotKey);
                listener4.placementId = slotId;
                listener4.callback = callbackAdapter;

                // Width starts at 600 px and is replaced by five sixths of the shorter screen
                // side. For example, 1080x2340 and 2340x1080 both give 1080 / 6 * 5 = 900. The
                // division is done first, so a side of 1081 also gives 900.
                int width = 600;
                // Any failure while reading the display metrics keeps the 600 fallback rather than
                // aborting the load.
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = metrics.heightPixels;
                    if (screenWidth > screenHeight) {
                        screenWidth = screenHeight;
                    }
                    width = (screenWidth / 6) * 5;
                } catch (Throwable ignored) {
                }

                // A height of -2 is the library's automatic height, so the SDK fits the height to
                // the ad content.
                ADSize adSize = new ADSize(width, -2);
                NativeExpressAD nativeAd = new NativeExpressAD(context, adSize, slotId, listener4);
                listener4.nativeAd = nativeAd;
                // Video ads start muted under the given autoplay policy.
                nativeAd.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());
                listener4.nativeAd.loadAD(1);
            }
        }
    }

    /**
     * Loads reward video ads for slot type 4 through an AdQueueManager, starting one RewardVideoAD
     * per slot that has no cached list.
     */
    public final synchronized void loadRewardVideoAd(Context context, String adUnitId, RewardVideoLoader loader) {
        AdCache adCache = new AdCache();
        adCache.loadAds(adUnitId, "");
        ArrayList allAds = adCache.getAllAds();
        boolean hasAvailable = false;
        ArrayList toLoad = new ArrayList();

        if (allAds.size() > 0) {
            for (Object obj : allAds) {
                SlotKey slotKey = (SlotKey) obj;
                if (slotKey.type != 4) continue;

                boolean needsLoading = true;
                if (rewardCache.containsKey(slotKey.slotId)) {
                    List cached = (List) rewardCache.get(slotKey.slotId);
                    if (cached != null && cached.size() > 0) {
                        hasAvailable = true;
                        needsLoading = false;
                    }
                }
                if (needsLoading) {
                    toLoad.add(slotKey);
                }
            }
        }

        AdQueueManager queueManager = new AdQueueManager(this);
        queueManager.listener = loader;
        Handler handler = queueManager.mainHandler;
        Runnable timeout = queueManager.timeoutTask;
        int delay = AdManager2.getInstance().timeoutMillis;
        handler.postDelayed(timeout, delay <= 100 ? 100 : delay);

        int pendingCount = toLoad.size();
        queueManager.queue.clear();
        queueManager.queue.addAll(allAds);
        queueManager.pendingCount = pendingCount;

        if (hasAvailable) {
            queueManager.dispatchNextAd();
        }

        if (toLoad.size() > 0) {
            int orientation = context.getResources().getConfiguration().orientation;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            for (Object obj : toLoad) {
                SlotKey slotKey = (SlotKey) obj;
                GdtRewardVideoListener videoListener = new GdtRewardVideoListener();
                String slotId = slotKey.slotId;
                AdLoadListener3 queueListener = new AdLoadListener3(queueManager);
                videoListener.placementId = slotId;
                videoListener.listener = queueListener;

                // The RewardVideoAD is kept on its listener so the loaded ad can be reached after
                // loadAD answers.
                RewardVideoAD rewardVideoAD = new RewardVideoAD(context, slotId, videoListener);
                videoListener.ad = rewardVideoAD;
                rewardVideoAD.loadAD();
            }
        }
    }
}
