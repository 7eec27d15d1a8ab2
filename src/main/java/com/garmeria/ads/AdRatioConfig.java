/*
 * Holds a table of percentage switches parsed from a config string. parseConfig splits the text
 * into entries and stores them in ratioMap. Each entry is either a key with a number or a bare key
 * counted as 100. Each isXEnabled check looks up one fixed key and, for any value other than 100,
 * rolls a fresh random number on every call. Repeated calls with the same config can therefore
 * give different answers.
 */
package com.garmeria.ads;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.bytedance.adsdk.utils.ut;

import java.util.Map;
import java.util.Random;

public final class AdRatioConfig {
    public String configJson;
    public final String keyAlpha;
    public final String keyBeta;
    public final String keyGamma;
    public final String keyDelta;
    public final String keyEpsilon;
    public final String keyZeta;
    public final String keyEta;
    public final String keyTheta;
    public final String keyIota;
    /**
     * Maps a key to its percentage; parseConfig rebuilds it while holding this map's own monitor.
     */
    public final Map ratioMap;

    // Returns true with a chance of roughly the given percentage
    public static boolean isSampled(int percentage) {
        if (percentage <= 0) {
            return false;
        }
        // nextInt(100) yields 0 to 99, so 30 is true for 30 of the 100 values, and any value of
        // 100 or more is always true.
        return new Random().nextInt(100) < percentage;
    }

    public final void parseConfig(String config) {
        String[] parts;
        // The raw string is stored before parsing, so even a config that fails to parse still
        // counts as present in the checks.
        this.configJson = config;
        synchronized (this.ratioMap) {
            // Clearing first means a config that fails part way keeps only the entries parsed
            // before the failure.
            this.ratioMap.clear();
            try {
                if (!TextUtils.isEmpty(this.configJson) && (parts = this.configJson.split(ut.ooOoo(new byte[0], new byte[0]))) != null && parts.length > 0) {
                    for (String part : parts) {
                        if (!TextUtils.isEmpty(part)) {
                            if (part.contains(ut.ooOoo(new byte[0], new byte[0]))) {
                                String[] coverage = part.split(ut.ooOoo(new byte[0], new byte[0]));
                                // Only the first two pieces of an entry are used. A non-numeric
                                // value throws NumberFormatException, which is caught below and
                                // ends the parse.
                                this.ratioMap.put(coverage[0], Integer.valueOf(coverage[1]));
                            } else {
                                // An entry without a separator is fully enabled.
                                this.ratioMap.put(part, Integer.valueOf(100));
                            }
                        }
                    }
                }
            } catch (Throwable error) {
            }
        }
        return;
    }

    public AdRatioConfig() {
        this.keyAlpha = ut.ooOoo(new byte[0], new byte[0]);
        this.keyBeta = ut.ooOoo(new byte[0], new byte[0]);
        this.keyGamma = ut.ooOoo(new byte[0], new byte[0]);
        this.keyDelta = ut.ooOoo(new byte[0], new byte[0]);
        this.keyEpsilon = ut.ooOoo(new byte[0], new byte[0]);
        this.keyZeta = ut.ooOoo(new byte[0], new byte[0]);
        this.keyEta = ut.ooOoo(new byte[0], new byte[0]);
        this.keyTheta = ut.ooOoo(new byte[0], new byte[0]);
        ut.ooOoo(new byte[0], new byte[0]);
        this.keyIota = ut.ooOoo(new byte[0], new byte[0]);
        this.ratioMap = new ArrayMap();
    }

    /**
     * Returns false with no config or no entry for the key; otherwise follows the stored
     * percentage.
     */
    public final boolean isAlphaEnabled() {
        if (TextUtils.isEmpty(this.configJson)) {
            return false;
        }
        if (this.ratioMap.containsKey(this.keyAlpha)) {
            int percentage = ((Integer) this.ratioMap.get(this.keyAlpha)).intValue();
            // A stored 100 skips the random roll. For example, 50 is true on roughly half of the
            // calls, and 0 or below is never true.
            return percentage == 100 || isSampled(percentage);
        }
        return false;
    }

    public final boolean isBetaEnabled() {
        if (TextUtils.isEmpty(this.configJson)) {
            return false;
        }
        if (this.ratioMap.containsKey(this.keyBeta)) {
            int percentage = ((Integer) this.ratioMap.get(this.keyBeta)).intValue();
            return percentage == 100 || isSampled(percentage);
        }
        return false;
    }

    public final boolean isEpsilonEnabled() {
        if (TextUtils.isEmpty(this.configJson)) {
            return false;
        }
        if (this.ratioMap.containsKey(this.keyEpsilon)) {
            int percentage = ((Integer) this.ratioMap.get(this.keyEpsilon)).intValue();
            return percentage == 100 || isSampled(percentage);
        }
        return false;
    }

    public final boolean isEtaEnabled() {
        if (TextUtils.isEmpty(this.configJson)) {
            return false;
        }
        if (this.ratioMap.containsKey(this.keyEta)) {
            int percentage = ((Integer) this.ratioMap.get(this.keyEta)).intValue();
            return percentage == 100 || isSampled(percentage);
        }
        return false;
    }
}
