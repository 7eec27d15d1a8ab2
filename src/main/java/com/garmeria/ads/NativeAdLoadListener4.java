package com.garmeria.ads;

import com.bytedance.adsdk.utils.ut;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

// 信息流广告加载监听器（广点通化）
public final class NativeAdLoadListener4 implements NativeExpressAD.NativeExpressADListener {
    public NativeAdListener2 delegate;
    public CallbackAdapter callback;
    public String placementId;
    public List adViews;
    public NativeExpressAD nativeAd;
    
    @Override
    public void onADClicked(NativeExpressADView view) {
        NativeAdListener2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onADClicked(view);
        }
    }
    
    @Override
    public void onADClosed(NativeExpressADView view) {
        NativeAdListener2 delegate = this.delegate;
        if (delegate != null) {
           NativeAdLoader session = delegate.session;
           ut.postResult(session.callback,
                   2,
                   session.holder.mainHandler);
            session = delegate.session;
            session.holder.destroyAds();
        }
    }
    
    @Override
    public void onADExposure(NativeExpressADView view) {
        NativeAdListener2 delegate = this.delegate;
        if(delegate != null) {
            delegate.onADExposure(view);
        }
    }
    
    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        // swallow
    }
    
    @Override
    public void onADLoaded(List ads) {
        this.adViews = ads;
        CallbackAdapter cb = this.callback;
        if (cb != null) {
            cb.onLoaded(this.placementId, this);
        }
    }
    
    @Override
    public void onNoAD(AdError error) {
       NativeAdListener2 delegate = this.delegate;
       if (delegate != null) {
           delegate.onNoAD(error);
       }
       CallbackAdapter cb = this.callback;
       if (cb != null) {
           cb.onError(error.getErrorCode(), error.getErrorMsg());
       }
    }
    
    @Override
    public void onRenderFail(NativeExpressADView view) {
        NativeAdListener2 delegate = this.delegate;
        if(delegate != null) {
            delegate.onRenderFail(view);
        }
    }
    
    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        NativeAdListener2 delegate = this.delegate;
        if(delegate != null) {
            delegate.onRenderSuccess(view);
        }
    }
}
