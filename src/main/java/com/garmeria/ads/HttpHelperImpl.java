package com.garmeria.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

/** Requests through ut's POST helper to the config host (AdUrlHelper/AdHostResolver), or HttpUtil.post to a given url. */
public final class HttpHelperImpl extends HttpHelper {
    @Override
    public String request(Context context, String url, String params) throws Exception {
        String answer = TextUtils.isEmpty(url) ? ut.postToConfigUrl(context, params, true) : HttpUtil.post(url, params);
        if (answer == null) {
            throw new IllegalStateException("no answer");
        }
        return answer;
    }
}
