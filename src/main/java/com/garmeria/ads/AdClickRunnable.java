package com.garmeria.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;
import com.garmero.adview.AdPopupView;
import com.garmero.adview.BaseWebLayout;

public final class AdClickRunnable implements Runnable {
    public final AdPopupView target;

    public AdClickRunnable(AdPopupView constView) {
        this.target = constView;
    }

    @Override
    public final void run() {
        AdPopupView constView = this.target;
        int viewCount = AdPopupView.viewCount;
        try {
            if (TextUtils.isEmpty(constView.url) || TextUtils.isEmpty(constView.title)) {
                if (!TextUtils.isEmpty(constView.pkg)) {
                    if (constView.clickable) {
                        Intent intent = new Intent(ut.ooOoo(new byte[0], new byte[0]), Uri.parse(constView.pkg));
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
                        intent.setFlags(805306368);
                        constView.getContext().startActivity(intent);
                    } else {
                        BaseWebLayout.openWebPage(constView.getContext(), constView.pkg);
                    }
                } else if (TextUtils.isEmpty(constView.desc)) {
                    String link = constView.creative;
                    if (TextUtils.isEmpty(link) && !TextUtils.isEmpty(constView.appName)) {
                        link = ut.ooOoo(new byte[0], new byte[0]) + constView.appName;
                    }
                    if (!TextUtils.isEmpty(link)) {
                        Uri uri = Uri.parse(link);
                        Intent intent2 = new Intent(ut.ooOoo(new byte[0], new byte[0]), uri);
                        if (!TextUtils.isEmpty(constView.appId)) {
                            intent2.setPackage(constView.appId);
                        }
                        constView.getContext().startActivity(intent2);
                    }
                } else {
                    Context context = constView.getContext();
                    String desc = constView.desc;
                    String appName = constView.appName;
                    long arrowY = constView.arrowY;
                    // Skip a download that is already pending for the same key
                    synchronized (DownloadUtil.pendingDownloads) {
                        if (DownloadUtil.pendingDownloads.contains(appName)) {
                            DownloadUtil.mainHandler.post(new NoOpTask());
                        } else {
                            DownloadUtil.pendingDownloads.add(appName);
                            DownloadUtil.executor.execute(new ApkCheckTask(context, desc, appName, arrowY));
                        }
                    }
                }
            } else {
                ut.ݖ(constView.getContext(), constView.url, constView.title, constView.launchParam);
            }
            if (constView.adInfo != null) {
                constView.adInfo.onAdClick();
            }
        } catch (Throwable e) {
        }
    }
}
