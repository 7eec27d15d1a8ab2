/*
 * Parses a JSON response and uses it to pick and load the next ad slot. onResult reads a code, a
 * flag, a message id and two source ids. It passes the flag to AdConfig.applyResponseFlag, then
 * chooses between the manager's showCounter and clickCounter caches and fills the chosen cache
 * from the source. It then dispatches on the next slot's numeric type to one of the AdConfig load
 * methods. A path that loads nothing reports error 3 to the callback, and any throwable is also
 * reported as an event.
 */
package com.garmeria.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseHandler5 implements StringCallback {
  @Override
  public final void onResult(final String string) {
    try {
      if (TextUtils.isEmpty(string)) {
        // A null or empty response reports error 3 without sending an event.
        adManager.reportError(callback, 3);
        return;
      }
      JSONObject json = new JSONObject(string);
      int code = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
      int flag = json.optInt(ut.ooOoo(new byte[]{}, new byte[]{}));
      String messageId = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
      // The flag is applied whatever the code turns out to be, before any source handling.
      AdConfig.applyResponseFlag(adManager, flag);
      String source = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
      String secondarySource = json.optString(ut.ooOoo(new byte[]{}, new byte[]{}));
      // Used to refill the queue when ads are disabled and nothing is left in it
      String fallbackSource = TextUtils.isEmpty(secondarySource) ? this.defaultId : source;
      // A non-empty secondary source wins over the primary, and defaultId is the last resort.
      // Example: source "a" and secondary "b" load "b" with fallback "a"; source "a" with
      // secondary empty loads "a" with fallback defaultId.
      if (!TextUtils.isEmpty(secondarySource)) {
        source = secondarySource;
      }
      if (TextUtils.isEmpty(source)) {
        source = this.defaultId;
      }
      // showCounter is the default. For the one adType matched below, clickCounter is used unless
      // the source equals showCounter's lastSource.
      AdCache cache = this.adManager.showCounter;
      if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(this.adType)) {
        if (!TextUtils.isEmpty(source) && source.equals(this.adManager.showCounter.lastSource)) {
          cache = this.adManager.showCounter;
        } else {
          cache = this.adManager.clickCounter;
        }
      }
      if (!TextUtils.isEmpty(source)) cache.loadAds(source, this.adType);
      else {
        // source can only be empty here when defaultId is empty too.
        if (ut.ooOoo(new byte[]{}, new byte[]{}).equals(this.adType)) cache = this.adManager.showCounter;
      }
      // With ads disabled, types 2, 3, 6, 8, 5, 4 and 12 are stripped from the cache. If that
      // leaves it empty, it is reloaded from fallbackSource.
      if (!adManager.isAdEnabled()) {
        cache.removeTypes(2, 3, 6, 8, 5, 4, 12);
        if (cache.getAllAds().size() <= 0) cache.loadAds(fallbackSource, this.adType);
      }
      SlotKey nextAd = cache.nextAd();
      // A non-zero code with an available slot loads an ad. Code 0, or an empty cache, falls
      // through to the error reporting below.
      if (code != 0 && nextAd != null) {
        String lastSource = cache.lastSource;
        int checkType = nextAd.type;
        // Types 1, 0 and 7 are loaded even when ads are disabled; every other type needs
        // isAdEnabled.
        if (checkType == 1) {
          adManager.loadFloatAd(activity, nextAd.slotId, lastSource, container, callback, messageId, nextAd.retries, nextAd.sequence, timeoutMillis, adType);
          return;
        }
        if (checkType == 0) {
          adManager.loadBannerAd(activity, nextAd.slotId, lastSource, container, callback, messageId, nextAd.sequence);
          return;
        }
        if (checkType == 7) {
          adManager.loadInterstitialAd(nextAd.sequence, this.timeoutMillis, this.activity, this.container, this.callback, nextAd.slotId, lastSource, messageId, this.adType);
          return;
        }
        if (adManager.isAdEnabled()) {
          if (nextAd.type == 3) {
            // A type 3 slot with retries of -1 loads a splash ad instead of a video ad.
            if (this.adManager.isAdEnabled() && nextAd.retries == -1) {
              this.adManager.loadSplashAd(activity, nextAd.slotId, lastSource, this.callback, messageId, nextAd.sequence, this.timeoutMillis, this.adType);
              return;
            }
            this.adManager.loadVideoAd(activity, nextAd.slotId, lastSource, this.callback, messageId, nextAd.sequence, this.timeoutMillis, this.adType);
            return;
          }
          if (nextAd.type == 2) {
            adManager.loadVideoWithCheck(nextAd.sequence, this.timeoutMillis, this.activity, this.callback, nextAd.slotId, lastSource, messageId, this.adType, false, false);
            return;
          }
          if (nextAd.type == 6) {
            adManager.loadSplashAd(activity, nextAd.slotId, lastSource, callback, messageId, nextAd.sequence, timeoutMillis, adType);
            return;
          }
          if (nextAd.type == 8) {
            adManager.loadNativeAd(nextAd.sequence, this.timeoutMillis, this.activity, null, this.callback, nextAd.slotId, lastSource, messageId, this.adType);
            return;
          }
          if (nextAd.type == 5) {
            adManager.loadRewardAd(nextAd.sequence, this.timeoutMillis, this.activity, this.callback, nextAd.slotId, lastSource, messageId, this.adType, false, false);
            return;
          }
          // Type 12 loads nothing and reports 15, then 3.
          if (nextAd.type == 12) {
            this.adManager.reportError(this.callback, 15);
            this.adManager.reportError(this.callback, 3);
            return;
          }
          if (nextAd.type == 4) {
            adManager.loadFullScreenVideo(nextAd.sequence, this.timeoutMillis, this.activity, this.callback, nextAd.slotId, lastSource, messageId, this.adType, false, false);
            return;
          }
          // Any unrecognised type reports error 3.
          this.adManager.reportError(this.callback, 3);
          return;
        }
        this.adManager.reportError(this.callback, 3);
        return;
      }
      // Reached only when nothing was loaded. A non-zero code (meaning an empty cache) also sends
      // an event, while code 0 destroys views of type -1.
      this.adManager.reportError(this.callback, 3);
      if (code != 0) {
        this.adManager.reportEvent(this.activity, "", "", "", this.adType, messageId, 3, ut.ooOoo(new byte[]{}, new byte[]{}));
      }
      if (code == 0) {
        this.adManager.destroyViewsByType(-1);
      }
    } catch (Throwable throwable) {
      this.adManager.reportError(this.callback, 3);
      String detail;
      // The event detail is the raw response for JSON parse errors and the stack trace for other
      // throwables. It is empty when logErrors is off.
      if (this.adManager.logErrors) {
        String stackTrace = AppEnvUtils.getStackTraceString(throwable);
        detail = throwable instanceof JSONException ? string : stackTrace;
      } else {
        detail = "";
      }
      this.adManager.reportEvent(this.activity, "", "", "", this.adType, "", 3, detail);
    }
  }
  /**
   * All request parameters are fixed here and reused for whichever load method onResult picks.
   */
  public AdResponseHandler5(AdConfig adManager, AdCallback callback, String defaultId, String adType, Activity activity, ViewGroup container, long timeoutMillis) {
    this.adManager = adManager;
    this.callback = callback;
    this.defaultId = defaultId;
    this.adType = adType;
    this.activity = activity;
    this.container = container;
    this.timeoutMillis = timeoutMillis;
  }

  public final AdConfig adManager;
  public final AdCallback callback;
  public final String defaultId;
  public final String adType;
  public final Activity activity;
  public final ViewGroup container;
  public final long timeoutMillis;
}
