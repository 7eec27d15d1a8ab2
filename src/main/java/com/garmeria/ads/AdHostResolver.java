/*
 * Chooses a host string for ad requests. Each getter returns its configured static value when that
 * value is non-empty and contains a decoded marker. Otherwise useXor picks the fallback: true
 * gives pickRandomHost, false gives getDefaultHost plus a decoded suffix. When Gs.isApp is set,
 * getDefaultHost and pickRandomHost each return one fixed decoded value.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.Random;

public class AdHostResolver {

    public static String primaryHost;
    public static String fallbackHost;
    public static String fallbackHostList;

    static {
        // The decoded results here are discarded, and the three fields start empty, so every
        // getter takes its fallback path until the fields are assigned.
        ut.O000000O(new byte[]{}, new byte[]{});
        ut.O000000O(new byte[]{}, new byte[]{});
        ut.O000000O(new byte[]{}, new byte[]{});
        primaryHost = "";
        fallbackHost = "";
        fallbackHostList = "";
    }

    public static String getPrimaryHost(boolean useXor) {
        if (!TextUtils.isEmpty(primaryHost) && primaryHost.contains(ut.O000000O(new byte[]{}, new byte[]{}))) {
            return primaryHost;
        } else if (useXor) {
            return pickRandomHost();
        } else {
            return getDefaultHost() + ut.O000000O(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Reads fallbackHostList exactly as getFallbackHost does; within this class, fallbackHost is
     * read only by getSecondaryHost.
     */
    public static String getTertiaryHost(boolean useXor) {
        if (!TextUtils.isEmpty(fallbackHostList) && fallbackHostList.contains(ut.O000000O(new byte[]{}, new byte[]{}))) {
            return fallbackHostList;
        } else if (useXor) {
            return pickRandomHost();
        } else {
            return getDefaultHost() + ut.O000000O(new byte[]{}, new byte[]{});
        }
    }

    public static String getFallbackHost(boolean useXor) {
        if (!TextUtils.isEmpty(fallbackHostList) && fallbackHostList.contains(ut.O000000O(new byte[]{}, new byte[]{}))) {
            return fallbackHostList;
        } else if (useXor) {
            return pickRandomHost();
        } else {
            return getDefaultHost() + ut.O000000O(new byte[]{}, new byte[]{});
        }
    }

    public static String getDefaultHost() {
        if (Gs.isApp) {
            return ut.O000000O(new byte[]{}, new byte[]{});
        }
        return ut.O000000O(new byte[]{}, new byte[]{});
    }

    public static String pickRandomHost() {
        if (Gs.isApp) {
            return ut.O000000O(new byte[]{}, new byte[]{});
        }
        ArrayList hostList = new ArrayList();
        hostList.add(ut.O000000O(new byte[]{}, new byte[]{}));
        hostList.add(ut.O000000O(new byte[]{}, new byte[]{}));
        // With two candidates, nextInt yields 0 or 1, so each host is picked about half the time.
        int i = new Random().nextInt(hostList.size());
        if (i < 0 || i >= hostList.size()) {
            i = 0;
        }
        return (String) hostList.get(i);
    }

    public static String getSecondaryHost(boolean useXor) {
        if (!TextUtils.isEmpty(fallbackHost) && fallbackHost.contains(ut.O000000O(new byte[]{}, new byte[]{}))) {
            return fallbackHost;
        } else if (useXor) {
            return pickRandomHost();
        } else {
            return getDefaultHost() + ut.O000000O(new byte[]{}, new byte[]{});
        }
    }
}
