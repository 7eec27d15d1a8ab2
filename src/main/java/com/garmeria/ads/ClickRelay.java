package com.garmeria.ads;

import android.view.View;

import com.garmeria.vfs.AdFlags;

// 点击后按类型 -1 销毁视图
public final class ClickRelay implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        boolean initialized = AdFlags.initialized;
        String appId = AdConfig.defaultKey;
        
        AdConfig settings = AdConfigHolder.instance;
        settings.destroyViewsByType(-1);
    }
}
