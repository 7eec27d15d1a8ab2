// Stand-in for the Xiaomi mediation SDK's
// com.xiaomi.ad.mediation.internal.loader.loadandshow.AdLoadAndShowInteractionListener (splash/template events).
package com.xiaomi.ad.mediation.internal.loader.loadandshow;

import com.xiaomi.ad.mediation.MMAdError;

public interface AdLoadAndShowInteractionListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismissed();

    void onError(MMAdError error);
}
