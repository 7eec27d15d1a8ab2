package com.garmeria.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AdManager5 {

    public static volatile AdManager5 instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final HashMap<String, MMAdFeed> feedCache = new HashMap<>();
    public final HashMap<String, MMAdRewardVideo> rewardVideoCache = new HashMap<>();
    public final HashMap<String, MMAdFullScreenInterstitial> interstitialCache = new HashMap<>();
    public final HashMap<String, MMAdTemplate> templateCache = new HashMap<>();

    public final LinkedHashMap<String, List<MMFeedAd>> feedLists = new LinkedHashMap<>();
    public final LinkedHashMap<String, AdLoadState> feedTasks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<MMRewardVideoAd>> rewardVideoLists = new LinkedHashMap<>();
    public final LinkedHashMap<String, AdRequestState> rewardVideoTasks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<MMFullScreenInterstitialAd>> interstitialLists = new LinkedHashMap<>();
    public final LinkedHashMap<String, InterstitialLoadState> interstitialTasks = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<TemplateAdGroup>> templateLists = new LinkedHashMap<>();
    public final LinkedHashMap<String, RewardVideoLoadState> templateTasks = new LinkedHashMap<>();

    public static ArrayList<SlotKey> fetchAdList(String placementId, String scenario) {
        ArrayList<SlotKey> arrayList = new ArrayList<>();
        try {
            AdCache cache = new AdCache();
            cache.loadAds(placementId, scenario);
            arrayList.addAll(cache.getAllAds());
            int size = arrayList.size();
            if (size > 1) {
                int limit = AdSettingsHolder.settings.maxAdsPerLoad;
                if (limit <= 0) {
                    limit = 2;
                }
                if (limit == 1) {
                    Collections.shuffle(arrayList);
                }
            }
        } catch (Throwable th) {
        }
        return arrayList;
    }

    public static AdManager5 getInstance() {
        if (instance == null) {
            synchronized (AdManager5.class) {
                if (instance == null) {
                    instance = new AdManager5();
                }
            }
        }
        return instance;
    }

    public synchronized void loadRewardVideoAd(final Activity activity, String placementId,
                                               RewardVideoListener3 adListener, long timeout, String scenario) {
        ArrayList<SlotKey> ads = fetchAdList(placementId, scenario);
        ArrayList<SlotKey> pending = new ArrayList<>();
        boolean hasCached = false;
        boolean hasWeight = false;

        if (ads.size() > 0) {
            for (SlotKey key : ads) {
                if (key.type == 4) {
                    boolean needLoad = false;
                    if (rewardVideoLists.containsKey(key.slotId)) {
                        List<MMRewardVideoAd> cached = rewardVideoLists.get(key.slotId);
                        if (cached != null && cached.size() > 0) {
                            if (AdSettingsHolder.settings.filterExpired) {
                                ArrayList<MMRewardVideoAd> valid = new ArrayList<>();
                                Iterator<MMRewardVideoAd> it = cached.iterator();
                                while (it.hasNext()) {
                                    MMRewardVideoAd ad = it.next();
                                    if (ad != null && !ad.isExpired()) {
                                        valid.add(ad);
                                    }
                                }
                                if (valid.size() <= 0) {
                                    needLoad = true;
                                } else {
                                    rewardVideoLists.put(key.slotId, valid);
                                    hasCached = true;
                                }
                            } else {
                                hasCached = true;
                            }
                            MMRewardVideoAd first = cached.get(0);
                            if (first != null && ut.parseLong(first.getWeight()) > 0) {
                                hasWeight = true;
                            }
                        } else {
                            needLoad = true;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        pending.add(key);
                    }
                }
            }
        }

        AdRequestState state = new AdRequestState(this);
        state.adLoader = adListener;
        mainHandler.postDelayed(state.timeoutTask,
                timeout < 0 ? (AdSettingsHolder.settings.loadTimeout <= 100 ? 100 : AdSettingsHolder.settings.loadTimeout) : timeout);

        int count = pending.size();
        state.pendingCallbacks.clear();
        state.pendingCallbacks.addAll(ads);
        state.pendingCount = count;

        if (hasCached) {
            if (hasWeight) {
                if (!AdSettingsHolder.settings.adEnabled) {
                    state.scheduleCallback();
                }
            } else {
                state.scheduleCallback();
            }
        }

        // Supersede any earlier request for the same scenario and placement
        String taskKey = scenario + placementId;
        if (rewardVideoTasks.containsKey(taskKey)) {
            AdRequestState old = rewardVideoTasks.get(taskKey);
            if (old != null) {
                old.isExpired = true;
                old.adLoader = null;
                old.host.mainHandler.removeCallbacks(old.timeoutTask);
            }
        }
        rewardVideoTasks.put(taskKey, state);

        if (pending.size() > 0) {
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int loaded = 0;
            for (SlotKey key : pending) {
                AdConfig conf = AdSettingsHolder.settings;
                int maxLoad = conf.maxAdsPerLoad;
                if (maxLoad <= 0) {
                    maxLoad = 2;
                }
                if (loaded >= maxLoad) {
                    break;
                }
                loaded++;
                String slotId = key.slotId;
                MMAdRewardVideo rewardAd = null;
                if (conf.cacheAdLoaders && rewardVideoCache.containsKey(slotId)) {
                    rewardAd = rewardVideoCache.get(slotId);
                }
                if (rewardAd == null) {
                    rewardAd = new MMAdRewardVideo(activity, slotId);
                    rewardAd.onCreate();
                    if (conf.cacheAdLoaders) {
                        rewardVideoCache.put(slotId, rewardAd);
                    }
                }
                MMAdConfig config = new MMAdConfig();
                config.supportDeeplink = true;
                config.imageHeight = dm.heightPixels;
                config.imageWidth = dm.widthPixels;
                config.viewWidth = ut.getScreenWidthDp(activity);
                config.viewHeight = ut.getScreenHeightDp(activity);
                config.rewardCount = 5;
                config.rewardName = ut.ooOoo(new byte[]{}, new byte[]{});
                config.videoEnableUserControl = true;
                config.userId = ut.ooOoo(new byte[]{}, new byte[]{});
                config.setRewardVideoActivity(activity);
                rewardAd.load(config, new RewardVideoAdLoadListener(this, state, key, scenario));
            }
        } else {
            state.scheduleCallback();
        }
    }

    public synchronized void loadTemplateAd(final Activity activity, String placementId,
                                            TemplateAdHandler adListener, long timeout, String scenario) {
        ArrayList<SlotKey> ads = fetchAdList(placementId, scenario);
        ArrayList<SlotKey> pending = new ArrayList<>();
        boolean hasCached = false;
        boolean hasWeight = false;

        if (ads.size() > 0) {
            for (SlotKey key : ads) {
                if (key.type == 7 || key.type == 8 || key.type == 91) {
                    boolean needLoad = false;
                    if (templateLists.containsKey(key.slotId)) {
                        List<TemplateAdGroup> cached = templateLists.get(key.slotId);
                        if (cached != null && cached.size() > 0) {
                            if (AdSettingsHolder.settings.filterExpired) {
                                ArrayList<TemplateAdGroup> valid = new ArrayList<>();
                                for (TemplateAdGroup resp : cached) {
                                    ArrayList<MMTemplateAd> validAds = new ArrayList<>();
                                    if (resp != null && resp.templateAds != null) {
                                        for (MMTemplateAd ta : resp.templateAds) {
                                            if (ta != null) {
                                                if (!ta.isExpired()) {
                                                    validAds.add(ta);
                                                } else {
                                                    ta.destroy();
                                                }
                                            }
                                        }
                                        if (validAds.size() > 0) {
                                            resp.templateAds = validAds;
                                            valid.add(resp);
                                        }
                                    }
                                }
                                if (valid.size() <= 0) {
                                    needLoad = true;
                                } else {
                                    templateLists.put(key.slotId, valid);
                                    hasCached = true;
                                }
                            } else {
                                hasCached = true;
                            }
                            TemplateAdGroup firstResp = cached.get(0);
                            if (firstResp != null && ut.parseLong(firstResp.getTemplateWeight()) > 0) {
                                hasWeight = true;
                            }
                        } else {
                            needLoad = true;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        pending.add(key);
                    }
                }
            }
        }

        RewardVideoLoadState state = new RewardVideoLoadState(this);
        state.currentAd = adListener;
        mainHandler.postDelayed(state.timeoutTask,
                timeout < 0 ? (AdSettingsHolder.settings.loadTimeout <= 100 ? 100 : AdSettingsHolder.settings.loadTimeout) : timeout);

        int count = pending.size();
        state.ads.clear();
        state.ads.addAll(ads);
        state.pendingCount = count;

        if (hasCached) {
            if (hasWeight) {
                if (!AdSettingsHolder.settings.adEnabled) {
                    state.dispatchLoadResult();
                }
            } else {
                state.dispatchLoadResult();
            }
        }

        String taskKey = scenario + placementId;
        if (templateTasks.containsKey(taskKey)) {
            RewardVideoLoadState old = templateTasks.get(taskKey);
            if (old != null) {
                old.completed = true;
                old.currentAd = null;
                old.registry.mainHandler.removeCallbacks(old.timeoutTask);
            }
        }
        templateTasks.put(taskKey, state);

        if (pending.size() > 0) {
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int loaded = 0;
            for (SlotKey key : pending) {
                AdConfig conf = AdSettingsHolder.settings;
                int maxLoad = conf.maxAdsPerLoad;
                if (maxLoad <= 0) {
                    maxLoad = 2;
                }
                if (loaded >= maxLoad) {
                    break;
                }
                loaded++;
                AdManager5 mgr = AdManager5.getInstance();
                String slotId = key.slotId;
                MMAdTemplate templateAd = null;
                if (conf.cacheAdLoaders && mgr.templateCache.containsKey(slotId)) {
                    templateAd = mgr.templateCache.get(slotId);
                }
                if (templateAd == null) {
                    templateAd = new MMAdTemplate(activity, slotId);
                    templateAd.onCreate();
                    if (conf.cacheAdLoaders) {
                        mgr.templateCache.put(slotId, templateAd);
                    }
                }
                FrameLayout container = new FrameLayout(activity);
                MMAdConfig config = new MMAdConfig();
                config.supportDeeplink = true;
                config.adCount = 1;
                config.imageWidth = dm.widthPixels;
                config.viewWidth = ut.getScreenWidthDp(activity);
                config.viewHeight = ut.getScreenHeightDp(activity);
                config.setTemplateContainer(container);
                templateAd.load(config, new AdTemplateListener(this, container, state, key, scenario));
            }
        } else {
            state.dispatchLoadResult();
        }
    }

    public synchronized void loadFeedAd(final Activity activity, String placementId, int adType,
                                        FeedAdListenerBase adListener, long timeout, String scenario) {
        ArrayList<SlotKey> ads = fetchAdList(placementId, scenario);
        ArrayList<SlotKey> pending = new ArrayList<>();
        boolean hasCached = false;
        boolean hasWeight = false;

        if (ads.size() > 0) {
            for (SlotKey key : ads) {
                if (key.type == 10 || key.type == 9 || key.type == 1 || key.type == 3 || key.type == 6) {
                    boolean needLoad = false;
                    if (feedLists.containsKey(key.slotId)) {
                        List<MMFeedAd> cached = feedLists.get(key.slotId);
                        if (cached != null && cached.size() > 0) {
                            if (AdSettingsHolder.settings.filterExpired) {
                                ArrayList<MMFeedAd> valid = new ArrayList<>();
                                Iterator<MMFeedAd> it = cached.iterator();
                                while (it.hasNext()) {
                                    MMFeedAd ad = it.next();
                                    if (ad != null && !ad.isExpired()) {
                                        valid.add(ad);
                                    }
                                }
                                if (valid.size() <= 0) {
                                    needLoad = true;
                                } else {
                                    feedLists.put(key.slotId, valid);
                                    hasCached = true;
                                }
                            } else {
                                hasCached = true;
                            }
                            MMFeedAd first = cached.get(0);
                            if (first != null && ut.parseLong(first.getWeight()) > 0) {
                                hasWeight = true;
                            }
                        } else {
                            needLoad = true;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        pending.add(key);
                    }
                }
            }
        }

        activity.getApplicationContext();
        AdLoadState state = new AdLoadState(this);
        state.adRequest = adListener;
        mainHandler.postDelayed(state.timeoutTask,
                timeout < 0 ? (AdSettingsHolder.settings.loadTimeout <= 100 ? 100 : AdSettingsHolder.settings.loadTimeout) : timeout);

        state.adType = adType;
        int pendingCount = pending.size();
        state.results.clear();
        state.results.addAll(ads);
        state.pendingCount = pendingCount;

        if (hasCached) {
            if (hasWeight) {
                if (!AdSettingsHolder.settings.adEnabled) {
                    state.dispatchResult();
                }
            } else {
                state.dispatchResult();
            }
        }

        String taskKey = scenario + placementId;
        if (feedTasks.containsKey(taskKey)) {
            AdLoadState old = feedTasks.get(taskKey);
            if (old != null) {
                old.cancelled = true;
                old.adRequest = null;
                old.host.mainHandler.removeCallbacks(old.timeoutTask);
            }
        }
        feedTasks.put(taskKey, state);

        if (pending.size() > 0) {
            int loaded = 0;
            for (SlotKey key : pending) {
                AdConfig conf = AdSettingsHolder.settings;
                int maxLoad = conf.maxAdsPerLoad;
                if (maxLoad <= 0) {
                    maxLoad = 2;
                }
                if (loaded >= maxLoad) {
                    break;
                }
                loaded++;
                String slotId = key.slotId;
                MMAdFeed feedAd = null;
                if (conf.cacheAdLoaders && feedCache.containsKey(slotId)) {
                    feedAd = feedCache.get(slotId);
                }
                if (feedAd == null) {
                    feedAd = new MMAdFeed(activity, slotId);
                    feedAd.onCreate();
                    if (conf.cacheAdLoaders) {
                        feedCache.put(slotId, feedAd);
                    }
                }
                MMAdConfig config = new MMAdConfig();
                config.supportDeeplink = true;
                config.imageWidth = 640;
                config.imageHeight = 320;
                config.viewWidth = 600;
                config.viewHeight = 90;
                config.adCount = key.version;
                config.setFeedActivity(activity);
                feedAd.load(config, new FeedAdLoadListener(this, state, key, scenario));
            }
        } else {
            state.dispatchResult();
        }
    }

    public synchronized void loadInterstitialAd(final Activity activity, String placementId,
                                                FullScreenAdListenerBase adListener, long timeout, String scenario, boolean isSplash) {
        ArrayList<SlotKey> ads = fetchAdList(placementId, scenario);
        ArrayList<SlotKey> pending = new ArrayList<>();
        boolean hasCached = false;
        boolean hasWeight = false;

        if (ads.size() > 0) {
            for (SlotKey key : ads) {
                if ((isSplash && key.type == 5) || (!isSplash && key.type == 2)) {
                    boolean needLoad = false;
                    if (interstitialLists.containsKey(key.slotId)) {
                        List<MMFullScreenInterstitialAd> cached = interstitialLists.get(key.slotId);
                        if (cached != null && cached.size() > 0) {
                            if (AdSettingsHolder.settings.filterExpired) {
                                ArrayList<MMFullScreenInterstitialAd> valid = new ArrayList<>();
                                Iterator<MMFullScreenInterstitialAd> it = cached.iterator();
                                while (it.hasNext()) {
                                    MMFullScreenInterstitialAd ad = it.next();
                                    if (ad != null && !ad.isExpired()) {
                                        valid.add(ad);
                                    }
                                }
                                if (valid.size() <= 0) {
                                    needLoad = true;
                                } else {
                                    interstitialLists.put(key.slotId, valid);
                                    hasCached = true;
                                }
                            } else {
                                hasCached = true;
                            }
                            MMFullScreenInterstitialAd first = cached.get(0);
                            if (first != null && ut.parseLong(first.getWeight()) > 0) {
                                hasWeight = true;
                            }
                        } else {
                            needLoad = true;
                        }
                    } else {
                        needLoad = true;
                    }
                    if (needLoad) {
                        pending.add(key);
                    }
                }
            }
        }

        InterstitialLoadState state = new InterstitialLoadState(this);
        state.currentAd = adListener;
        mainHandler.postDelayed(state.timeoutTask,
                timeout < 0 ? (AdSettingsHolder.settings.loadTimeout <= 100 ? 100 : AdSettingsHolder.settings.loadTimeout) : timeout);

        state.isSplash = isSplash;
        int count = pending.size();
        state.ads.clear();
        state.ads.addAll(ads);
        state.pendingCount = count;

        if (hasCached) {
            if (hasWeight) {
                if (!AdSettingsHolder.settings.adEnabled) {
                    state.dispatchLoadResult();
                }
            } else {
                state.dispatchLoadResult();
            }
        }

        String taskKey = scenario + placementId;
        if (interstitialTasks.containsKey(taskKey)) {
            InterstitialLoadState old = interstitialTasks.get(taskKey);
            if (old != null) {
                old.completed = true;
                old.currentAd = null;
                old.registry.mainHandler.removeCallbacks(old.timeoutTask);
            }
        }
        interstitialTasks.put(taskKey, state);

        if (pending.size() > 0) {
            int orientation = activity.getResources().getConfiguration().orientation;
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int loaded = 0;
            for (SlotKey key : pending) {
                AdConfig conf = AdSettingsHolder.settings;
                int maxLoad = conf.maxAdsPerLoad;
                if (maxLoad <= 0) {
                    maxLoad = 2;
                }
                if (loaded >= maxLoad) {
                    break;
                }
                loaded++;
                AdManager5 mgr = AdManager5.getInstance();
                String slotId = key.slotId;
                MMAdFullScreenInterstitial interstitialAd = null;
                if (conf.cacheAdLoaders && mgr.interstitialCache.containsKey(slotId)) {
                    interstitialAd = mgr.interstitialCache.get(slotId);
                }
                if (interstitialAd == null) {
                    interstitialAd = new MMAdFullScreenInterstitial(activity, slotId);
                    interstitialAd.onCreate();
                    if (conf.cacheAdLoaders) {
                        mgr.interstitialCache.put(slotId, interstitialAd);
                    }
                }
                MMAdConfig config = new MMAdConfig();
                config.supportDeeplink = true;
                config.imageHeight = dm.heightPixels;
                config.imageWidth = dm.widthPixels;
                config.viewWidth = ut.getScreenWidthDp(activity);
                config.viewHeight = ut.getScreenHeightDp(activity);
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    config.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                } else {
                    config.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                }
                config.setInsertActivity(activity);
                interstitialAd.load(config, new FullScreenAdListener(this, state, key, scenario));
            }
        } else {
            state.dispatchLoadResult();
        }
    }

    public synchronized void handleLoadError(MMAdError error, String placementId) {
        if (error == null) {
            return;
        }
        boolean enabled = AdFlags.initialized;
        AdConfig settings = AdSettingsHolder.settings;
        if (!settings.isAdEnabled()) {
            return;
        }
        if (-400 != error.errorCode) {
            return;
        }
        if (TextUtils.isEmpty(error.errorMessage)) {
            return;
        }
        if (!error.errorMessage.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
            return;
        }
        if (settings.useRateLimit) {
            if (!AdConfigUtil.tryAcquire(ut.ooOoo(new byte[]{}, new byte[]{}), 60000L)) {
                return;
            }
            String className = AdConstants.CLASS_NAME;
            if (AdReflectionInvoker.getInstance().loadNative()) {
                AdReflectionInvoker.invokeStaticReflective(AdReflectionInvoker.getInstance().loader, className,
                        ut.ooOoo(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
            }
        } else {
            ArrayList<String> slots = AdCache.slotKeys;
            if (slots != null && !slots.contains(placementId)) {
                slots.add(placementId);
            }
        }
    }

}
