package com.garmeria.ads;

// 配置持有者
public final class ConfigHolder {
    public final FeedAdLoadListener2 config;
    
    public ConfigHolder(FeedAdLoadListener2 config) {
        this.config = config;
    }
}
