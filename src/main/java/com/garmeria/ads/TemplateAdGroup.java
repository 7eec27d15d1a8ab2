package com.garmeria.ads;

import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * 模板广告组描述。
 */
public final class TemplateAdGroup {

    public List<MMTemplateAd> templateAds;
    public FrameLayout container;

    public TemplateAdGroup() {
    }

    public String getTemplateWeight() {
        if (templateAds != null && templateAds.size() > 0) {
            MMTemplateAd ad = templateAds.get(0);
            return ad.getWeight();
        }
        return "";
    }
}
