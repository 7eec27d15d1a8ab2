package com.garmeria.ads;

import com.xiaomi.ad.mediation.template.MMAdTemplate;

// Base of the template-ad requests AdManager5.loadTemplateAd answers; templateKey is the slot the answered ad came from.
public abstract class TemplateAdHandler implements MMAdTemplate.TemplateAdListener {
    public String templateKey;

    public abstract void onTemplateReady(TemplateAdGroup group);
}
