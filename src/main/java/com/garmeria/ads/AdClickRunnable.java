/*
 * Carries out the click action of an AdPopupView on whatever thread runs it, choosing one branch
 * from which of the view's fields are filled in. The first case that applies wins: a non-empty
 * actionLabel and deeplink go to ut.launchMiniProgram; otherwise a landingUrl is opened; otherwise
 * a summary or subtitle link is started as an intent; otherwise, with an advertiserName, an
 * ApkCheckTask is queued unless one is pending for the same subtitle. Any Throwable is swallowed,
 * so a failure in a branch also skips the onAdClick call on adInfo.
 */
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
        try {
            // Both actionLabel and deeplink must be non-empty for the final branch; either one
            // empty falls through to the URL and download cases.
            if (TextUtils.isEmpty(constView.actionLabel) || TextUtils.isEmpty(constView.deeplink)) {
                if (!TextUtils.isEmpty(constView.landingUrl)) {
                    // clickable chooses between handing the URL to another activity through an
                    // intent and showing it inside the app via BaseWebLayout.
                    if (constView.clickable) {
                        Intent intent = new Intent(ut.ooOoo(new byte[0], new byte[0]), Uri.parse(constView.landingUrl));
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
                        intent.setFlags(805306368);
                        // The new-task flag set above lets this start work even when the view's
                        // context is not an Activity.
                        constView.getContext().startActivity(intent);
                    } else {
                        BaseWebLayout.openWebPage(constView.getContext(), constView.landingUrl);
                    }
                } else if (TextUtils.isEmpty(constView.advertiserName)) {
                    String link = constView.summary;
                    // summary is used as it is; only when it is empty is a link built by prefixing
                    // subtitle with the ut.ooOoo value, and nothing starts if both are empty.
                    if (TextUtils.isEmpty(link) && !TextUtils.isEmpty(constView.subtitle)) {
                        link = ut.ooOoo(new byte[0], new byte[0]) + constView.subtitle;
                    }
                    if (!TextUtils.isEmpty(link)) {
                        Uri uri = Uri.parse(link);
                        Intent intent2 = new Intent(ut.ooOoo(new byte[0], new byte[0]), uri);
                        if (!TextUtils.isEmpty(constView.trackUrl)) {
                            // setPackage limits the intent to the package named by trackUrl when
                            // that field is set.
                            intent2.setPackage(constView.trackUrl);
                        }
                        constView.getContext().startActivity(intent2);
                    }
                } else {
                    Context context = constView.getContext();
                    String url = constView.advertiserName;
                    // subtitle serves both as the package name for the task and as the key in
                    // pendingDownloads.
                    String packageName = constView.subtitle;
                    long expireTime = constView.expireTime;
                    // Skip a download that is already pending for the same key
                    synchronized (DownloadUtil.pendingDownloads) {
                        // The check and the add share one lock, so two clicks running this block
                        // cannot both queue a task for the same key; a repeat only posts a
                        // NoOpTask to the main handler.
                        if (DownloadUtil.pendingDownloads.contains(packageName)) {
                            DownloadUtil.mainHandler.post(new NoOpTask());
                        } else {
                            DownloadUtil.pendingDownloads.add(packageName);
                            DownloadUtil.executor.execute(new ApkCheckTask(context, url, packageName, expireTime));
                        }
                    }
                }
            } else {
                ut.launchMiniProgram(constView.getContext(), constView.actionLabel, constView.deeplink, constView.linkUrl);
            }
            // Reached after any branch that did not throw, including the case where no link exists
            // and nothing was started.
            if (constView.adInfo != null) {
                constView.adInfo.onAdClick();
            }
        } catch (Throwable e) {
        }
    }
}
