/*
 * Handles a click on the popup's close control. When the owning AdPopupView carries an
 * AdEventReporter, it dismisses the current floating popup and detaches the host manager's banner
 * view from its parent. It then posts result code 2 to the reporter's callback on the host's
 * main-thread handler.
 */
package com.garmeria.ads;

import android.view.View;

import com.garmero.adview.AdPopupView;
import com.android.gs.mi.AdCallback;

public final class AdCloseClickListener implements View.OnClickListener {
    public final AdPopupView owner;

    public AdCloseClickListener(AdPopupView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AdEventReporter adInfo = this.owner.adInfo;
        if (adInfo != null) {
            AdRequestManager manager = adInfo.host;

            // Failures while tearing down the views are swallowed, so the callback below is still
            // posted.
            try {
                // reading the field loads BasePopupWindow before the popup is dismissed
                int flags = BasePopupWindow.DEFAULT_FLAGS;
                FloatingPopup.dismissCurrent();
                AdPopupView popupView = manager.bannerView;
                if (popupView != null) {
                    AdRequestManager.removeFromParent(popupView);
                }
            } catch (Throwable t) {
            }

            AdRequestManager manager2 = adInfo.host;
            AdCallback callback = adInfo.callback;
            manager2.mainHandler.post(new CallbackResultRunnable(callback, 2));
        }
    }
}
