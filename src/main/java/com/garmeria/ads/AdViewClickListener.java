package com.garmeria.ads;

import android.text.TextUtils;
import android.view.View;

import com.garmero.adview.AdInfoView;
import com.garmero.adview.BaseWebLayout;

// A click on the info strip opens its landing page and reports the click.
public final class AdViewClickListener implements View.OnClickListener {
    public final AdInfoView view;

    public AdViewClickListener(AdInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(view.landingPage)) {
            BaseWebLayout.openWebPage(view.getContext(), view.landingPage);
        }
        if (view.adData != null) {
            view.adData.onAdClick();
        }
    }
}
