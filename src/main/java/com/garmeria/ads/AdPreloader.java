/*
 * Keeps one process-wide preloader that requests reward video, splash, native express, full-screen
 * video and banner ads. Each load method builds a fresh AdCache for the placement and keeps only
 * the slots whose type code fits that ad kind. It then splits those slots into ones already
 * holding ads in this class's per-kind map, keyed by slot ID, and ones still empty. Every method
 * follows the same order: set the kind-specific loader's callback, slot list and pending count,
 * dispatch at once if any slot was already filled, then issue one TTAdSdk request per empty slot.
 * Each request gets a listener bound to the loader and that slot's AdSlot. All five load methods
 * are synchronized on the instance, so one call's scan and request set-up never interleaves with
 * another's.
 */
package com.garmeria.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.bytedance.adsdk.utils.ut;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告预加载管理器。
 * 使用单例模式，通过双重检查锁（DCL）确保线程安全。
 * 维护多种广告类型的缓存列表，负责向穿山甲（TTAdSdk）请求并加载各类广告（开屏、激励、全屏、横幅、模板等）。
 */
public final class AdPreloader {
    // 单例模式下的全局唯一实例，volatile 保证多线程可见性与指令重排序禁止
    public static volatile AdPreloader instance;

    // 开屏广告的缓存列表。Key为广告位ID，Value为广告列表。
    public final HashMap<String, List> splashAds = new HashMap<>();

    // 横幅广告的缓存列表
    public final HashMap<String, List> bannerAds = new HashMap<>();

    // 原生模板广告的缓存列表
    public final HashMap<String, List> nativeAds = new HashMap<>();

    // 全屏视频广告的缓存列表
    public final HashMap<String, List> fullScreenAds = new HashMap<>();

    // 激励视频广告的缓存列表
    public final HashMap<String, List> rewardAds = new HashMap<>();

    // 激励视频广告的广告类型定义
    private static final int TYPE_REWARD = 4;

    /**
     * 获取 AdPreloader 的单例实例。
     * 采用双重检查锁定 (Double-Checked Locking) 以实现懒加载和线程安全。
     *
     * @return 全局唯一的 AdPreloader 实例
     */
    public static AdPreloader getInstance() {
        // The first read takes no lock; because the field is volatile, a thread that sees a
        // non-null value also sees the fully constructed object.
        if (instance == null) {
            // 第一次检查，如果为空，则进入同步块
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    // 第二次检查，防止多个线程都通过了第一次检查而重复创建
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载激励视频广告（RewardVideo）。
     * 该方法会遍历缓存中所有的广告位，找出尚未预加载的激励视频广告位，并发起异步加载。
     *
     * @param context       上下文对象
     * @param placementId   广告位ID
     * @param listener      激励视频加载回调监听器
     */
    public final synchronized void loadRewardVideo(Context context, String placementId, RewardAdRequest listener) {
        // A new AdCache is created on every call, so the slot list reflects what loadAds returns
        // for this placementId now, not a list held between calls.
        AdCache cache = new AdCache();
        cache.loadAds(placementId, "");
        List<SlotKey> allAds = cache.getAllAds();
        
        List<SlotKey> adsToLoad = new ArrayList<>();
        // Becomes true when at least one matching slot already has a non-empty list in rewardAds,
        // which makes the loader dispatch before any request is made.
        boolean hasPreloaded = false;

        // 遍历所有缓存的广告位，判断该广告位是否是激励视频，且是否尚未预加载
        if (allAds.size() > 0) {
            for (SlotKey slot : allAds) {
                // Only slots whose type equals TYPE_REWARD (4) are filtered here; slots of other
                // types are skipped for requesting but still reach the loader's list below.
                if (slot.type == TYPE_REWARD) {
                    boolean shouldLoad = true;
                    // A slot missing from rewardAds, or mapped to null or an empty list, is
                    // requested again. For example, slot A holding one ad and slot B holding none
                    // give hasPreloaded true and adsToLoad containing only B.
                    if (this.rewardAds.containsKey(slot.slotId)) {
                        List list = (List) this.rewardAds.get(slot.slotId);
                        // 若缓存中已有广告数据，则标记已预加载，无需再次加载
                        if (list != null && list.size() > 0) {
                            hasPreloaded = true;
                            shouldLoad = false;
                        }
                    }
                    if (shouldLoad) {
                        adsToLoad.add(slot);
                    }
                }
            }
        }

        // 创建自定义的数据加载器并设置回调
        RewardVideoLoader2 loader = new RewardVideoLoader2(this);
        loader.listener = listener;
        int pendingCount = adsToLoad.size();

        // 更新待加载广告列表和计数器
        loader.readyAds.clear();
        // readyAds receives every slot from the cache, including other types and already-filled
        // ones, while pendingCount counts only the slots about to be requested.
        loader.readyAds.addAll(allAds);
        loader.pendingCount = pendingCount;

        // 如果已有预加载过的广告位，直接分发给监听器
        if (hasPreloaded) {
            // dispatchPending is called before any request below is issued, so a cached ad is
            // handed over without waiting for the new loads.
            loader.dispatchPending();
        }

        // 发起请求拉取尚未加载的广告
        if (adsToLoad.size() > 0) {
            // 获取屏幕方向，适配穿山甲要求
            int orientation = context.getResources().getConfiguration().orientation;
            // The display's pixel width and height are used as both the express-view and image
            // accepted sizes.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // One AdSlot and one request per empty slot, each asking for a single ad. Landscape
            // orientation is mapped to 2 and every other orientation to 1, and each request gets
            // its own RewardVideoLoadListener sharing the same loader.
            for (SlotKey slot : adsToLoad) {
                // 构建穿山甲广告位配置，设置素材接受大小、支持深度链接等
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.slotId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setUserID("")
                        .setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1)
                        .build();
                
                // 调用 TTAdSdk 的广告加载接口
                TTAdSdk.getAdManager().createAdNative(context)
                        .loadRewardVideoAd(adSlot, new RewardVideoLoadListener(loader, adSlot));
            }
        }
    }

    /**
     * 预加载开屏广告（Splash）。
     * 该方法会遍历缓存中所有的广告位，找出尚未预加载的开屏广告位，并发起异步加载。
     *
     * @param context     上下文对象
     * @param placementId 广告位ID
     * @param listener    开屏加载回调监听器
     */
    public final synchronized void loadSplash(Context context, String placementId, SplashAdListener2 listener) {
        // Same flow as loadRewardVideo, but matching splash slots against splashAds.
        AdCache cache = new AdCache();
        cache.loadAds(placementId, "");
        List<SlotKey> allAds = cache.getAllAds();

        List<SlotKey> adsToLoad = new ArrayList<>();
        boolean hasPreloaded = false;

        // 遍历所有缓存广告位，判断该广告位是否是开屏，且是否尚未预加载
        if (allAds.size() > 0) {
            for (SlotKey slot : allAds) {
                // Splash slots are the ones with type code 10.
                if (slot.type == 10) {
                    boolean shouldLoad = true;
                    if (this.splashAds.containsKey(slot.slotId)) {
                        List list = (List) this.splashAds.get(slot.slotId);
                        // 若缓存中已有广告数据，则标记已预加载，无需再次加载
                        if (list != null && list.size() > 0) {
                            hasPreloaded = true;
                            shouldLoad = false;
                        }
                    }
                    if (shouldLoad) {
                        adsToLoad.add(slot);
                    }
                }
            }
        }

        // 创建自定义的数据加载器并设置回调
        SplashAdLoader loader = new SplashAdLoader(this);
        loader.listener = listener;
        int pendingCount = adsToLoad.size();

        // 更新待加载广告列表和计数器
        loader.pendingAds.clear();
        loader.pendingAds.addAll(allAds);
        // pendingCount counts only slots actually requested, while pendingAds holds every slot
        // from the cache.
        loader.pendingCount = pendingCount;

        // 如果已有预加载过的广告位，直接分发给监听器
        if (hasPreloaded) {
            // The splash loader dispatches before any request is issued, whenever at least one
            // splash slot was already filled.
            loader.dispatch();
        }

        // 发起请求拉取尚未加载的广告
        if (adsToLoad.size() > 0) {
            for (SlotKey slot : adsToLoad) {
                // 获取屏幕宽高（像素），并换算为 dp
                int width2 = ut.getRealScreenWidth(context);
                float density = context.getResources().getDisplayMetrics().density;
                
                // Pixels are converted to dp and rounded half up. For example, 1080 px at density
                // 2.75 gives 392.73 + 0.5, truncated to 393.
                int widthDpi = (int) ((width2 / density) + 0.5f);
                int height2 = ut.getRealScreenHeight(context);
                // The height is truncated to an int and then widened to float, so it carries a
                // whole dp value just like widthDpi.
                float heightDpi = (int) ((height2 / density) + 0.5f);

                // 构建穿山甲开屏广告位配置
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.slotId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(widthDpi, heightDpi)
                        .setImageAcceptedSize(width2, height2)
                        .build();
                
                // 调用 TTAdSdk 的开屏广告加载接口
                TTAdSdk.getAdManager().createAdNative(context)
                        .loadSplashAd(adSlot, new SplashAdListener3(loader, adSlot), 3500);
            }
        }
    }

    /**
     * 预加载原生模板（Native Express）广告。
     *
     * @param context     上下文对象
     * @param placementId 广告位ID
     * @param callback    原生模板加载回调
     */
    public final synchronized void loadNativeExpress(Context context, String placementId, ExpressAdLoadListener callback) {
        // Same flow as loadRewardVideo, but matching native express slots against nativeAds and
        // dispatching through deliverAd.
        AdCache cache = new AdCache();
        cache.loadAds(placementId, "");
        List<SlotKey> allAds = cache.getAllAds();

        List<SlotKey> adsToLoad = new ArrayList<>();
        boolean hasPreloaded = false;

        // 遍历所有缓存广告位，判断该广告位是否是原生模板广告
        if (allAds.size() > 0) {
            for (SlotKey slot : allAds) {
                // Both type 8 and type 7 count as native express and share the nativeAds map.
                if (slot.type == 8 || slot.type == 7) {
                    boolean shouldLoad = true;
                    if (this.nativeAds.containsKey(slot.slotId)) {
                        List list = (List) this.nativeAds.get(slot.slotId);
                        // 若缓存中已有广告数据，则标记已预加载，无需再次加载
                        if (list != null && list.size() > 0) {
                            hasPreloaded = true;
                            shouldLoad = false;
                        }
                    }
                    if (shouldLoad) {
                        adsToLoad.add(slot);
                    }
                }
            }
        }

        // 创建自定义的数据加载器并设置回调
        ExpressAdLoader loader = new ExpressAdLoader(this);
        loader.callback = callback;
        int pendingCount = adsToLoad.size();

        // 更新待加载广告列表和计数器
        loader.pendingSlots.clear();
        loader.pendingSlots.addAll(allAds);
        loader.pendingCount = pendingCount;

        // 如果已有预加载过的广告位，直接分发给回调
        if (hasPreloaded) {
            // deliverAd runs before the requests below whenever any native express slot already
            // holds ads.
            loader.deliverAd();
        }

        // 发起请求拉取尚未加载的广告
        if (adsToLoad.size() > 0) {
            // 获取广告期望的宽度，并换算为 dp
            AdManager4.getInstance();
            // getAdWidth yields a pixel width that is converted to dp, rounding half up. For
            // example, 1080 px at density 3.0 gives 360.
            int adWidth = AdManager4.getAdWidth(context);
            float expectExpressWidth = adWidth;
            int widthDpi = (int) ((expectExpressWidth / context.getResources().getDisplayMetrics().density) + 0.5f);

            TTAdManager adManager = TTAdSdk.getAdManager();
            // Despite its name, this holds the dp width computed above, not pixels.
            float widthPx = widthDpi;
            // 横屏时宽度放大为 1.5 倍
            if (2 == context.getResources().getConfiguration().orientation) {
                // Orientation value 2 is landscape; there the dp width is scaled by 3/2, so 360
                // becomes 540.0.
                widthPx = (widthDpi * 3.0f) / 2.0f;
            }

            for (SlotKey slot : adsToLoad) {
                // Unlike the other ad kinds, the requested ad count comes from the slot's version
                // field instead of a fixed 1.
                int adCount = slot.version;
                
                // 构建穿山甲原生模板广告配置
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.slotId)
                        .setSupportDeepLink(true)
                        .setAdCount(adCount)
                        .setExpressViewAcceptedSize(widthPx, 0.0f)
                        .build();
                
                // 调用 TTAdSdk 的原生模板加载接口
                adManager.createAdNative(context)
                        .loadNativeExpressAd(adSlot, new NativeAdLoadListener2(loader, adSlot));
            }
        }
    }

    /**
     * 预加载全屏视频（Full Screen Video）广告。
     *
     * @param context     上下文对象
     * @param placementId 广告位ID
     * @param listener    全屏视频加载回调监听器
     */
    public final synchronized void loadFullScreenVideo(Context context, String placementId, FullScreenVideoListenerBase listener) {
        // Same flow as loadRewardVideo, but matching full-screen video slots against fullScreenAds
        // and dispatching through dispatchResult.
        AdCache cache = new AdCache();
        cache.loadAds(placementId, "");
        List<SlotKey> allAds = cache.getAllAds();

        List<SlotKey> adsToLoad = new ArrayList<>();
        boolean hasPreloaded = false;

        // 遍历所有缓存广告位，筛选全屏视频广告位
        if (allAds.size() > 0) {
            for (SlotKey slot : allAds) {
                // Full-screen video slots are the ones with type code 2 or 5.
                if (slot.type == 2 || slot.type == 5) {
                    boolean shouldLoad = true;
                    if (this.fullScreenAds.containsKey(slot.slotId)) {
                        List list = (List) this.fullScreenAds.get(slot.slotId);
                        // 若缓存中已有，则标记预加载完毕
                        if (list != null && list.size() > 0) {
                            hasPreloaded = true;
                            shouldLoad = false;
                        }
                    }
                    if (shouldLoad) {
                        adsToLoad.add(slot);
                    }
                }
            }
        }

        // 创建自定义的全屏视频数据加载器
        FullScreenVideoLoader loader = new FullScreenVideoLoader(this);
        loader.listener = listener;
        int pendingCount = adsToLoad.size();

        loader.pendingSlots.clear();
        loader.pendingSlots.addAll(allAds);
        loader.pendingCount = pendingCount;

        if (hasPreloaded) {
            // dispatchResult runs before the requests below whenever any full-screen slot already
            // holds ads.
            loader.dispatchResult();
        }

        // 若有需要加载的广告位，向穿山甲请求加载
        if (adsToLoad.size() > 0) {
            AdManager4.getInstance();
            AdManager4.getAdWidth(context);
            float density = context.getResources().getDisplayMetrics().density;
            
            // This raw Configuration orientation value is passed to setOrientation unchanged,
            // unlike loadRewardVideo, which maps it to 2 or 1.
            int orientation = context.getResources().getConfiguration().orientation;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            for (SlotKey slot : adsToLoad) {
                // 构建穿山甲全屏广告位配置
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.slotId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setOrientation(orientation)
                        .build();

                // 调用 TTAdSdk 的全屏广告加载接口
                TTAdSdk.getAdManager().createAdNative(context)
                        .loadFullScreenVideoAd(adSlot, new FullScreenVideoLoadListener(loader, adSlot));
            }
        }
    }

    /**
     * 预加载横幅（Banner）模板广告。
     *
     * @param context     上下文对象
     * @param placementId 广告位ID
     * @param listener    模板广告加载监听器
     */
    public final synchronized void loadBanner(Context context, String placementId, ExpressAdLoadListener listener) {
        // Same flow as loadRewardVideo, but matching banner slots against bannerAds and
        // dispatching through dispatchCachedAd.
        AdCache cache = new AdCache();
        cache.loadAds(placementId, "");
        List<SlotKey> allAds = cache.getAllAds();

        List<SlotKey> adsToLoad = new ArrayList<>();
        boolean hasPreloaded = false;

        if (allAds.size() > 0) {
            for (SlotKey slot : allAds) {
                // Banner slots are the ones with type code 0.
                if (slot.type == 0) {
                    boolean shouldLoad = true;
                    if (this.bannerAds.containsKey(slot.slotId)) {
                        List list = (List) this.bannerAds.get(slot.slotId);
                        if (list != null && list.size() > 0) {
                            hasPreloaded = true;
                            shouldLoad = false;
                        }
                    }
                    if (shouldLoad) {
                        adsToLoad.add(slot);
                    }
                }
            }
        }

        // 创建横幅模板广告加载器（注意：使用的是 NativeExpressAdLoader，并非 ExpressAdLoader）
        NativeExpressAdLoader loader = new NativeExpressAdLoader(this);
        // The banner path uses a NativeExpressAdLoader, which has its own listener, slot list and
        // counter fields.
        loader.listener = listener;
        int pendingCount = adsToLoad.size();

        loader.pendingAds.clear();
        loader.pendingAds.addAll(allAds);
        loader.pendingCount = pendingCount;

        if (hasPreloaded) {
            // dispatchCachedAd runs before the requests below whenever any banner slot already
            // holds ads.
            loader.dispatchCachedAd();
        }

        if (adsToLoad.size() > 0) {
            AdManager4.getInstance();
            // 取屏幕宽高中较小者作为广告宽度，异常时默认 600
            int adWidthPx;
            // The shorter screen side is used, so the width is the same in either orientation:
            // 1080×2400 and 2400×1080 both give 1080. Any Throwable while reading the metrics
            // falls back to 600 px.
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                if (widthPixels > heightPixels) {
                    adWidthPx = heightPixels;
                } else {
                    adWidthPx = widthPixels;
                }
            } catch (Throwable e) {
                adWidthPx = 600;
            }
            
            float screenDensity = context.getResources().getDisplayMetrics().density;
            // Converted to dp with rounding half up, then stored as a whole-number float. For
            // example, 600 px at density 2.0 gives 300.0.
            float expressWidth = (int) ((adWidthPx / screenDensity) + 0.5f);

            float density = context.getResources().getDisplayMetrics().density;

            TTAdManager adManager = TTAdSdk.getAdManager();
            // A single TTAdManager is fetched for all slots, but a new TTAdNative is created for
            // each slot's request.
            for (SlotKey slot : adsToLoad) {
                // 获取穿山甲的广告加载句柄
                TTAdNative ttAdNative = adManager.createAdNative(context);
                
                // 构建 Banner 模板广告位配置，高度由 AppAdHelper 提供
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slot.slotId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressWidth, AppAdHelper.getScaleValue())
                        .build();

                // 调用加载接口
                ttAdNative.loadBannerExpressAd(adSlot, new NativeAdLoadListener3(loader, adSlot));
            }
        }
    }
}
