// Stand-in for the GDT SDK's com.qq.e.ads.nativ.NativeUnifiedADData (one self-rendered native ad): texts and
// image urls named after its pos id; bindAdToView calls onADExposed on the main looper and a click on one of the
// clickable views calls onADClicked; bindMediaView calls onVideoStart and onVideoCompleted.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

import standin.MainLooper;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "title " + posId;
    }

    public String getDesc() {
        return "desc " + posId;
    }

    public String getIconUrl() {
        return "https://example.invalid/" + posId + "/icon.png";
    }

    public String getImgUrl() {
        return "https://example.invalid/" + posId + "/img.png";
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    /**
     * The pattern type and app fields here are fixed values, where the SDK reports each ad's own.
     */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickableViews) {
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                });
            }
        }
        MainLooper.main().post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    /**
     * Reports the video started and completed at once without playing anything, unlike the SDK,
     * which plays the video in the media view.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        MainLooper.main().post(() -> {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompleted();
        });
    }

    public void destroy() {
        listener = null;
    }
}
