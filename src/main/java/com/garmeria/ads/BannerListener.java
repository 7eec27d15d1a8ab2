package com.garmeria.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.utils.ut;
import com.garmeria.vfs.AdFlags;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.Field;

import org.json.JSONObject;

public final class BannerListener implements UnifiedBannerADListener {
    public JSONObject adExtra;
    public final AdManager2 manager;
    public final Activity activity;
    public final String placementId;
    public final AdCallback callback;
    public final ViewGroup container;
    public String preferredString;
    public String innerString;

    public BannerListener(AdManager2 adManager2, Activity activity, String placementId, AdCallback adCallback, ViewGroup viewGroup) {
        this.manager = adManager2;
        this.activity = activity;
        this.placementId = placementId;
        this.callback = adCallback;
        this.container = viewGroup;
        this.preferredString = "";
        this.innerString = "";
    }

    @Override
    public final void onADClicked() {
        this.manager.reportEvent(this.activity, this.placementId, this.preferredString, ut.ooOoo(new byte[]{}, new byte[]{}), 4, ut.Ǭ(this.adExtra));
        ut.postResult(this.callback, 4, this.manager.mainHandler);
        this.manager.loadTimeout.record(this.preferredString);
        this.manager.clickTimeout.record(this.innerString);
    }

    @Override
    public final void onADClosed() {
        ut.postResult(this.callback, 2, this.manager.mainHandler);
    }

    @Override
    public final void onADExposure() {
        UnifiedBannerView bannerView = this.manager.bannerView;
        JSONObject jsonObject;
        if (bannerView != null) {
            // Walk the banner's internal objects down to the JSON that describes the shown ad
            try {
                Field field1 = bannerView.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field1.setAccessible(true);
                Object value1 = field1.get(bannerView);
                Field field2 = value1.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field2.setAccessible(true);
                Object value2 = field2.get(value1);
                Field field3 = value2.getClass().getSuperclass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field3.setAccessible(true);
                Object value3 = field3.get(value2);
                Field field4 = value3.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field4.setAccessible(true);
                Object value4 = field4.get(value3);
                Field field5 = value4.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field5.setAccessible(true);
                Object value5 = field5.get(value4);
                Field field6 = value5.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field6.setAccessible(true);
                Object value6 = field6.get(value5);
                Field field7 = value6.getClass().getDeclaredField(ut.ooOoo(new byte[]{}, new byte[]{}));
                field7.setAccessible(true);
                Object value7 = field7.get(value6);
                if (value7 != null && (value7 instanceof JSONObject)) {
                    jsonObject = (JSONObject) value7;
                } else {
                    jsonObject = null;
                }
            } catch (Throwable e) {
                jsonObject = null;
            }
        } else {
            jsonObject = null;
        }
        this.adExtra = jsonObject;
        this.preferredString = ut.Ƞ(jsonObject);
        this.innerString = ut.ܡ(this.adExtra);
        this.manager.reportEvent(this.activity, this.placementId, this.preferredString, ut.ooOoo(new byte[]{}, new byte[]{}), 1, "");
        ut.postResult(this.callback, 1, this.manager.mainHandler);
    }

    @Override
    public final void onADLeftApplication() {
    }

    @Override
    public final void onADReceive() {
        this.manager.destroyBanner();
        this.manager.bannerView = this.manager.secondaryBanner;
        if (this.manager.bannerView != null) {
            this.manager.bannerView.setBackgroundColor(-1);
            ViewGroup group = this.container;
            boolean flag = AdFlags.initialized;
            String str = AdConfig.configKey;
            if (AdSettings.defaultInstance.isAdEnabled()) {
                int common = AppEnvUtils.DEFAULT_VALUE;
                if (!AdActivityTracker.getTracker().flag) {
                    group = OverlayManager.getInstance().showOverlay(this.activity, 80, this.container);
                }
            }
            group.addView(this.manager.bannerView);
            AdManager2.resizeBanner(this.manager, this.activity, this.manager.bannerView);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        this.manager.reportEvent(this.activity, this.placementId, "", ut.ooOoo(new byte[]{}, new byte[]{}), 3, new StringBuilder().append(adError.getErrorCode()).append(ut.ooOoo(new byte[]{}, new byte[]{})).append(adError.getErrorMsg()).toString());
        ut.postResult(this.callback, 3, this.manager.mainHandler);
    }
}
