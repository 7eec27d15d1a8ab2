/*
 * Parses a remote JSON configuration string in two guarded stages and applies it to the shared
 * AdConfig passed in, which is changed in place. The first stage lays each key found in the
 * response over the current AdConfig value, keeps a few values in locals, and reports the outcome
 * to the DelayedCallback. Any failure there, including an empty response, reports failure, asks
 * for the Mi login and stops. The second stage uses the saved locals to decide the login, start
 * the MiMo SDK when an app id is present, parse the ratio and size templates, optionally preload
 * and refresh, and then apply defaults.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.BaseFrameLayout;
import com.garmeria.vfs.AdFlags;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

/**
 * Handles the remote-config JSON.
 * <p>Applies the optional overrides to {@link AdConfig}, reports the result
 * through the callback, triggers the Mi login and starts the MiMo SDK.
 */
public final class RemoteConfigResponseHandler implements StringCallback {

    /**
     * Shared configuration that both stages read and overwrite. Defaults for missing keys come
     * from its current values, so results depend on what it held before the response arrived.
     */
    public final AdConfig config;
    /**
     * Receives exactly one result report per response, either success or failure, and is also the
     * object that performs the Mi login.
     */
    public final DelayedCallback callback;
    /**
     * Context used for the cache timestamp lookup, the app label, MiMo initialization and
     * preloading. When null, the later refresh step looks for another Activity instead.
     */
    public final Activity activity;

    /**
     * Stores the three collaborators as given. No response work happens until onResult is called.
     */
    public RemoteConfigResponseHandler(AdConfig config, DelayedCallback callback,
                                       Activity activity) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Entry point for the raw response. Stage one writes to config and calls the callback. Stage
     * two runs only if stage one finished without throwing, because the catch block returns early.
     */
    @Override
    public final void onResult(String raw) {
        // These locals are declared outside the first try so the second stage can read them. Java
        // only treats them as definitely assigned because the failure path returns before they are
        // used.
        String mimoAppId;
        String personalizedTemplate;
        String rewardExt;
        boolean preloadEnabled;
        int frontPosition;
        boolean fallbackEnabled;
        int loginState;
        try {
            // TextUtils.isEmpty is true for both null and "". Either case throws into the catch
            // below, giving the failure callback plus a login, the same as malformed JSON.
            if (TextUtils.isEmpty(raw)) {
                throw new Exception(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            }
            // A malformed body makes the JSONObject constructor throw JSONException. That lands in
            // the same catch, so nothing after this line is applied.
            JSONObject json = new JSONObject(raw);
            // Read every field; missing keys keep the current value.
            int configVersion = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            // Numeric overrides follow this shape: optInt returns the current value when the key
            // is absent or not numeric. So a response without the key writes back the same
            // timeout.
            AdConfig.setTimeout(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getTimeout(config)));
            mimoAppId = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String rewardId = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String splashId = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String interstitialId = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            String appKey = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));

            // Boolean flags travel as integers, and only exactly 1 means true. If the key is
            // missing, the current state is encoded as 1 or 0 and decoded back unchanged. A
            // present value of 2 or 0 turns the flag off.
            AdConfig.setSplashEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isSplashEnabled(config) ? 1 : 0) == 1);
            json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 0);
            // Runs after the splash flag has been overwritten and before the banner and other
            // flags are. Moving it changes which values it sees.
            AdConfig.refreshState(config);
            AdConfig.setBannerEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isBannerEnabled(config) ? 1 : 0) == 1);
            AdConfig.setFeedEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isFeedEnabled(config) ? 1 : 0) == 1);
            AdConfig.setVideoEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isVideoEnabled(config) ? 1 : 0) == 1);
            AdConfig.setInterstitialEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isInterstitialEnabled(config) ? 1 : 0) == 1);
            AdConfig.setSplashAdEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isSplashAdEnabled(config) ? 1 : 0) == 1);
            AdConfig.setNativeEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isNativeEnabled(config) ? 1 : 0) == 1);
            AdConfig.setTemplateEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isTemplateEnabled(config) ? 1 : 0) == 1);
            if (json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 0) > 0) {
                int frameFlag = BaseFrameLayout.NONE;
            }
            AdConfig.setBannerAutoShow(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isAdStyleEnabled(config) ? 1 : 0) == 1);
            AdConfig.setFullScreenEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isFullScreenEnabled(config) ? 1 : 0) == 1);
            AdConfig.setLogLevel(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getLogLevel(config)));
            AdConfig.setRetryCount(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getRetryCount(config)));
            AdConfig.setCacheTime(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getCacheTime(config)));
            // String overrides use optString with the current value as fallback. An absent key
            // keeps it, but a key present with an empty string replaces it with "".
            AdConfig.setAppKey(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getAppKey(config)));

            config.configValue = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.configValue);
            config.configValue = AdConfig.optStringOr(json, config.configValue, ut.o0ooo0o(new byte[]{}, new byte[]{}));
            AdConfig.setTitle(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getTitle(config)));
            AdConfig.setDesc(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getDesc(config)));
            AdConfig.setIcon(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getIcon(config)));
            AdConfig.setLink(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getLink(config)));
            // Same 1-means-true encoding. For example, current preload true and key missing gives
            // 1, so the flag stays true.
            AdConfig.setPreload(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.isPreload(config) ? 1 : 0) == 1);
            AdConfig.setMaxRetry(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.maxRetry));
            AdConfig.setCacheKey(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getCacheKey(config)));
            AdConfig.setBannerPos(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBannerPos(config)));
            AdConfig.setExpressExtra(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getExpressExtra(config)));
            AdConfig.setRequestInterval(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getRequestInterval(config)));
            AdConfig.setSplashDelay(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getSplashDelay(config)));
            AdConfig.setAdUnitName(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getAdUnitName(config)));
            AdConfig.setGroupName(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getGroupName(config)));
            AdConfig.setCacheSize(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getCacheSize(config)));
            AdConfig.setPlayCount(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPlayCount(config)));
            AdConfig.setMaxCount(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getMaxCount(config)));
            config.autoRefresh = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.autoRefresh ? 1 : 0) == 1;
            config.logEnabled = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.logEnabled ? 1 : 0) == 1;
            AdConfig.setDebugMode(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isDebugMode(config) ? 1 : 0) == 1);
            AdConfig.setUserId(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getUserId(config)));
            AdConfig.setChannel(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getChannel(config)));
            AdConfig.setPriority(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPriority(config)));
            AdConfig.setTracking(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isTracking(config) ? 1 : 0) == 1);
            AdConfig.setHost(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getHost(config)));
            AdConfig.setPath(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPath(config)));
            AdConfig.setScheme(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getScheme(config)));
            AdConfig.setQuery(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getQuery(config)));
            AdConfig.setHeader(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getHeader(config)));
            AdConfig.setCacheEnabled(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isCacheEnabled(config) ? 1 : 0) == 1);
            AdConfig.setSlotId(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getSlotId(config)));
            AdConfig.setRewardEnabled(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isRewardEnabled(config) ? 1 : 0) == 1);
            AdConfig.setPosition(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPosition(config)));
            String wxAppId = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            // Kept as "" when absent and handed to ConfigParser at the end of this stage, after
            // every AdConfig setter has run.
            String jsonStr = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), "");
            AdConfig.setAutoRefresh(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isAutoRefresh(config) ? 1 : 0) == 1);
            // Unlike most fields, a missing key does not keep the old value here. It writes -1, so
            // every response without these keys resets both settings to -1.
            AdConfig.setIntervalSeconds(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), -1));
            AdConfig.setDelaySeconds(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), -1));
            // Both template strings default to "" and are parsed only in stage two, by
            // config.ratioConfig and config.sizeConfig.
            personalizedTemplate = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), "");
            rewardExt = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), "");
            AdConfig.setCloseEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isCloseEnabled(config) ? 1 : 0) == 1);
            AdConfig.setSkipEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isSkipEnabled(config) ? 1 : 0) == 1);
            AdConfig.setBackEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isBackEnabled(config) ? 1 : 0) == 1);
            AdConfig.setMuteEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isMuteEnabled(config) ? 1 : 0) == 1);
            AdConfig.setAutoPlay(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.getAutoPlay(config)));
            AdConfig.setLoopCount(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getLoopCount(config)));
            AdConfig.setFrameRate(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getFrameRate(config)));
            AdConfig.setBitrate(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBitrate(config)));
            AdConfig.setResolution(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getResolution(config)));
            AdConfig.setVerbose(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isVerbose(config) ? 1 : 0) == 1);
            AdConfig.setFormat(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getFormat(config)));
            config.sampleRate = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.sampleRate);
            config.sampleRate = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.sampleRate);
            AdConfig.setBufferSize(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBufferSize(config)));
            AdConfig.setUserAgent(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getUserAgent(config)));
            // Read as a double, so fractional values survive. A missing key keeps the current
            // scale.
            AdConfig.setScale(config, json.optDouble(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getScale(config)));
            // Defaults to 1, so personalized ads are enabled unless the response sends a value
            // other than 1. It is applied to MiMoNewSdk further down, before the SDK is
            // initialized in stage two.
            boolean personalizedEnabled = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 1) == 1;
            String versionCode = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), "");
            AdConfig.setTimeoutMs(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getTimeoutMs(config)));
            // Defaults to 0, so preloading in stage two happens only when the response explicitly
            // sends 1 and the ad is enabled.
            preloadEnabled = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 0) == 1;
            AdConfig.setRetryEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isRetryEnabled(config) ? 1 : 0) == 1);
            AdConfig.setCompressEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isCompressEnabled(config) ? 1 : 0) == 1);
            AdConfig.setThreadCount(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getThreadCount(config)));
            AdConfig.setEncrypt(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isEncrypt(config) ? 1 : 0) == 1);
            AdConfig.setSign(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getSign(config)));
            AdConfig.setToken(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getToken(config)));
            AdConfig.setQuality(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getQuality(config)));
            AdConfig.setSecure(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isSecure(config) ? 1 : 0) == 1);
            AdConfig.setBufferTime(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBufferTime(config)));
            AdConfig.setOffline(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isOffline(config) ? 1 : 0) == 1);
            AdConfig.setRetryLimit(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getRetryLimit(config)));
            AdConfig.setCacheFirst(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isCacheFirst(config) ? 1 : 0) == 1);
            AdConfig.setPrefix(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPrefix(config)));
            AdConfig.setBannerHeight(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBannerHeight(config)));
            AdConfig.setLandscape(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isLandscape(config) ? 1 : 0) == 1);
            AdConfig.setPortrait(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                    AdConfig.isPortrait(config) ? 1 : 0) == 1);
            AdConfig.setSuffix(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getSuffix(config)));
            AdConfig.setAutoClose(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isAutoClose(config) ? 1 : 0) == 1);
            AdConfig.setLabel(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getLabel(config)));
            AdConfig.setNote(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getNote(config)));
            AdConfig.setExtra(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getExtra(config)));
            AdConfig.setCategory(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getCategory(config)));
            AdConfig.setFallbackUrl(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), config.fallbackUrl));
            AdConfig.setLayout(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getLayout(config)));
            AdConfig.setGravity(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getGravity(config)));
            AdConfig.setMargin(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getMargin(config)));
            AdConfig.setPadding(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getPadding(config)));
            AdConfig.setAlpha(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getAlpha(config)));
            AdConfig.setTint(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getTint(config)));
            AdConfig.setShadowEnabled(config,
                    json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}),
                            AdConfig.isShadowEnabled(config) ? 1 : 0) == 1);
            AdConfig.setStroke(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getStroke(config)));
            AdConfig.setDensity(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getDensity(config)));
            AdConfig.setOffsetX(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getOffsetX(config)));
            AdConfig.setOffsetY(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getOffsetY(config)));
            AdConfig.setBadge(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBadge(config)));
            AdConfig.setTooltip(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getTooltip(config)));
            AdConfig.setHint(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getHint(config)));
            // Defaults to 1000 when absent. It is passed to AdBridge.notifyStatus in stage two
            // only if config.isAdEnabled() is true.
            frontPosition = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 1000);
            AdConfig.setMessage(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getMessage(config)));
            // Any value of zero or less disables the cache comparison below, and -1 is what a
            // missing key yields.
            int timeout = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), -1);
            // Defaults to 0, so the second config fetch in stage two happens only when the
            // response sends exactly 1.
            fallbackEnabled = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 0) == 1;
            AdConfig.setEndpoint(config, json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getEndpoint(config)));
            AdConfig.setRetryOnFail(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.isRetryOnFail(config) ? 1 : 0) == 1);
            AdConfig.setBatchSize(config, json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), AdConfig.getBatchSize(config)));
            String extraKey = json.optString(ut.o0ooo0o(new byte[]{}, new byte[]{}));
            TextUtils.isEmpty(extraKey);
            // Uses the integer read at the top of the method, which is 0 when the key was missing.
            // It is written after all other AdConfig overrides.
            AdConfig.setSdkVersion(config, configVersion);
            MiMoNewSdk.setPersonalizedAdEnabled(personalizedEnabled);
            // Receives the sub-config string read earlier, or "" when absent. An exception from
            // the parser aborts stage one and produces the failure callback.
            ConfigParser.getInstance().parseConfig(jsonStr);

            // Defaults to 1, which stage two treats as "log in unconditionally". Other values are
            // passed to AdConfig.isLoginRequired.
            loginState = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 1);
            // Defaults to true when the key is absent, which by itself makes proceed true below.
            boolean privacyAccepted = json.optInt(ut.o0ooo0o(new byte[]{}, new byte[]{}), 1) == 1;
            boolean cacheExpired;
            // The timestamp check runs only for a positive threshold, so a missing or non-positive
            // value leaves cacheExpired false.
            if (timeout > 0) {
                long cacheTimestamp = AdConfig.getCacheTimestamp(activity);
                // A stored timestamp of 0 never counts as expired. For example, with threshold
                // 500, a stored 300 gives true, a stored 700 gives false and a stored 0 gives
                // false.
                cacheExpired = cacheTimestamp != 0L && cacheTimestamp < timeout;
            } else {
                cacheExpired = false;
            }

            // Either condition is enough. With both keys missing, privacyAccepted is true and the
            // first branch is taken.
            boolean proceed = privacyAccepted || cacheExpired;
            if (proceed) {
                boolean initialized = AdFlags.initialized;
                // Success report with the second flag false and all four strings empty, so the ids
                // read from the response are not passed on in this branch.
                callback.callback(true, false, "", "", "", "");
            } else {
                // Success report with the second flag true, carrying the four ids read earlier.
                // Each is "" if its key was missing, because optString without a fallback returns
                // "".
                callback.callback(true, true, rewardId, splashId, interstitialId, appKey);
                // fall through — login + SDK boot still happen below
            }
        } catch (Throwable ignored) {
            // Parsing failed: report the failure and fall back to the Mi login
            callback.callback(false, false, "", "", "", "");
            // The login is still requested after a failed parse, so a bad or empty response does
            // not block it. The return then skips MiMo init, preload and applyDefaults.
            callback.loginMi();
            // Required both to skip stage two and to keep the stage-one locals definitely assigned
            // for the compiler.
            return;
        }

        // Use try-catch for the rest of the init
        try {
            // Trigger login
            if (1 != loginState) {
                // For any value other than 1, AdConfig.isLoginRequired decides. If it returns
                // false, no login happens for this response.
                if (AdConfig.isLoginRequired(loginState)) {
                    callback.loginMi();
                }
            } else {
                // Value 1, the default when the key is absent, always triggers the login.
                callback.loginMi();
            }

            // Initialize MiMo SDK
            if (!TextUtils.isEmpty(mimoAppId)) {
                // The label is read from the activity and passed to MiMo as the application name.
                String appName = AppEnvUtils.getAppLabel(activity);
                // Debug is switched off explicitly. Every other builder option keeps its default.
                MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .build();
                // Runs only when a non-empty MiMo app id came in the response. The personalization
                // flag was set on MiMoNewSdk earlier in stage one, before this call.
                MiMoNewSdk.init(activity, mimoAppId, appName, sdkConfig, new LoggingConfigInitListener());
            }

            // Both parse calls get "" when their keys were absent. How an empty string is handled
            // is up to those config objects.
            config.ratioConfig.parseConfig(personalizedTemplate);
            config.sizeConfig.parseConfig(rewardExt);

            // Both conditions must hold. preloadEnabled is false unless the response sent 1, so a
            // response without that key never preloads.
            if (config.isAdEnabled() && preloadEnabled) {
                ut.ooOoo(new byte[]{}, new byte[]{});
                // Uses the shared AdConfig.preloadKey and a fresh AdResponseParser bound to this
                // config and activity, with null as its third argument.
                config.preloadAd(activity, AdConfig.preloadKey, new AdResponseParser(config, activity, null));
            }

            // isAdEnabled is checked again instead of being reused from the preload test, so the
            // status is sent whenever ads are enabled, whether or not a preload ran.
            if (config.isAdEnabled()) {
                AdBridge.notifyStatus(frontPosition);
            }

            if (fallbackEnabled) {
                // The instanceof test is false only when activity is null. In that case another
                // Activity is looked up, and a null result skips the fetch.
                Activity ctx = activity instanceof Activity ? activity : ut.getFirstActivity();
                if (ctx != null) {
                    // Starts another config fetch on the chosen Activity with true and a null
                    // listener. It runs only when the response set the fallback key to 1.
                    config.fetchConfig(ctx, true, null);
                }
            }

            // Runs last, after every override, the SDK start and the optional fetch have been
            // issued. An exception in any earlier stage-two step is swallowed by the catch below
            // and skips this call.
            AdConfig.applyDefaults(config);

        } catch (Throwable ignored) {
            // Swallow
        }
    }
}
