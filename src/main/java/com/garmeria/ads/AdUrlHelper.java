/*
 * Picks a URL string for the ad code. resolveUrl prefers overrideUrl when it is non-empty and
 * contains a marker string. Otherwise it returns either a random candidate from getPrimaryUrl,
 * when fallbackOnly is true, or getBaseUrl with a suffix appended. Every literal part comes from
 * ut.ooOoo calls. Both static URL fields start empty, so the override takes effect only after
 * other code assigns it.
 */
package com.garmeria.ads;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AdUrlHelper {

    public static String overrideUrl;
    public static String fallbackUrl;

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        overrideUrl = "";
        fallbackUrl = "";
    }

    public static String resolveUrl(boolean fallbackOnly) {
        // TextUtils.isEmpty is true for both null and "", so an unset override never reaches the
        // contains check.
        if (!TextUtils.isEmpty(overrideUrl) && overrideUrl.contains(ut.ooOoo(new byte[]{}, new byte[]{}))) {
            return overrideUrl;
        }

        return fallbackOnly ? getPrimaryUrl() : getBaseUrl().concat(ut.ooOoo(new byte[]{}, new byte[]{}));
    }

    public static String getBaseUrl() {
        Handler handler = HttpHelper.mainHandler;
        return ut.ooOoo(new byte[]{}, new byte[]{});
    }

    public static String getPrimaryUrl() {
        Handler handler = HttpHelper.mainHandler;
        List<String> list = new ArrayList<>();
        list.add(ut.ooOoo(new byte[]{}, new byte[]{}));
        list.add(ut.ooOoo(new byte[]{}, new byte[]{}));

        // Each of the two entries has an equal chance, because nextInt(2) returns 0 or 1.
        int index = new Random().nextInt(list.size());
        if (index < 0 || index >= list.size()) {
            index = 0;
        }

        return list.get(index);
    }
}
