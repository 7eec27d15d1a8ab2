// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.bannermimo.MMBannerAd: only its
// action listener interface is used by the project.
package com.xiaomi.ad.mediation.bannermimo;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }
}
