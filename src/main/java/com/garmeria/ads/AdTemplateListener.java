package com.garmeria.ads;

public final class AdTemplateListener implements com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener {
    public AdTemplateListener(Object host, Object container, Object state, Object slot, String placementId) {
    }
    public final void onTemplateAdLoadError(com.xiaomi.ad.mediation.MMAdError error) {
    }
    public final void onTemplateAdLoaded(java.util.List<com.xiaomi.ad.mediation.template.MMTemplateAd> ads) {
    }
}
