/*
 * Wraps a template ad interaction listener and re-dispatches each callback by posting a dedicated
 * runnable, built with this forwarder, to the main handler of the shared default AdConfig. The
 * calling thread only enqueues work; each runnable class decides which listener method it calls.
 * Runnables posted to the one handler run in the order they were posted.
 */
package com.garmeria.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class TemplateAdListenerForwarder implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Held for the posted runnables; no method in this class calls it directly.
     */
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public TemplateAdListenerForwarder(MMTemplateAd.TemplateAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        Runnable task = new AdClickRunnable5(this);
        config.mainHandler.post(task);
    }

    @Override
    public final void onAdDismissed() {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        Runnable task = new InteractionDismissNotifier(this);
        config.mainHandler.post(task);
    }

    @Override
    public final void onAdLoaded() {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        Runnable task = new AdLoadedRunnable(this);
        config.mainHandler.post(task);
    }

    @Override
    public final void onAdRenderFailed() {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        Runnable task = new RenderFailedRunnable(this);
        config.mainHandler.post(task);
    }

    @Override
    public final void onAdShow() {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        Runnable task = new ShowNotifyTask(this);
        config.mainHandler.post(task);
    }

    @Override
    public final void onError(MMAdError mmAdError) {
        AdConfig config = AdSettings.defaultInstance;
        String TAG = AdConfig.TAG;
        // The error object is captured at posting time, so the runnable gets the value passed to
        // this callback.
        Runnable task = new ErrorNotifier(this, mmAdError);
        config.mainHandler.post(task);
    }
}
