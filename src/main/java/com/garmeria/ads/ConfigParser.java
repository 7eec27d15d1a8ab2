/*
 * Turns one config string into up to ten lists of slot ids. Each list is picked by matching an
 * entry's key against the constants keyGroup0 to keyGroup9. The string is split into entries, each
 * entry into a key and a value, and the value into ids. A matching key replaces its list. Callers
 * share the instance from getInstance, so every parse changes the lists that all readers see.
 * keyGroup10 to keyGroup15 are set in the static block but are not read by parseConfig.
 */
package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.Arrays;

public final class ConfigParser {
    /**
     * Only these ten inline constants, keyGroup0 to keyGroup9, are compared against entry keys in
     * parseConfig.
     */
    public static final String keyGroup0 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup1 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup2 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup3 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup4 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup5 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup6 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup7 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup8 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup9 = ut.ooOoo(new byte[]{}, new byte[]{});
    public static final String keyGroup10;
    public static final String keyGroup11;
    public static final String keyGroup12;
    public static final String keyGroup13;
    public static final String keyGroup14;
    public static final String keyGroup15;
    /**
     * Raw lists of id strings. Each one is replaced as a whole whenever an entry with its key is
     * parsed, and untouched otherwise.
     */
    public final ArrayList slotIdsA = new ArrayList();
    public final ArrayList slotIdsB = new ArrayList();
    public final ArrayList slotIdsC = new ArrayList();
    public final ArrayList slotIdsD = new ArrayList();
    public final ArrayList slotIdsE = new ArrayList();
    public final ArrayList slotIdsF = new ArrayList();
    public final ArrayList slotIdsG = new ArrayList();
    public final ArrayList slotIdsH = new ArrayList();
    public final ArrayList slotIdsI = new ArrayList();
    public final ArrayList slotIdsJ = new ArrayList();

    static {
        ut.ooOoo(new byte[]{}, new byte[]{});
        // The last six constants are assigned here in declaration order, since static finals
        // without an initialiser must be set exactly once in this block.
        keyGroup10 = ut.ooOoo(new byte[]{}, new byte[]{});
        keyGroup11 = ut.ooOoo(new byte[]{}, new byte[]{});
        keyGroup12 = ut.ooOoo(new byte[]{}, new byte[]{});
        keyGroup13 = ut.ooOoo(new byte[]{}, new byte[]{});
        keyGroup14 = ut.ooOoo(new byte[]{}, new byte[]{});
        keyGroup15 = ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
        ut.ooOoo(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the shared instance held by AdConstants3, not a new parser.
     */
    public static ConfigParser getInstance() {
        return AdConstants3.DEFAULT_INSTANCE;
    }

    /**
     * Reads config and refreshes the matching lists in place. Lists whose key does not appear in
     * the string keep their earlier contents.
     */
    public final void parseConfig(String config) {
        // Any Throwable is swallowed, so entries handled before a failure stay applied while later
        // ones are lost.
        try {
            // A null or empty config returns without touching any list.
            if (!TextUtils.isEmpty(config)) {
                String[] entries = config.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                if (entries != null && entries.length > 0) {
                    for (String entry : entries) {
                        // Empty entries, such as those between two adjacent separators, are
                        // skipped.
                        if (!TextUtils.isEmpty(entry)) {
                            String[] parts = entry.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                            // An entry needs at least a key and a value. Parts after the second
                            // are ignored.
                            if (parts != null && parts.length >= 2) {
                                String key = parts[0];
                                String[] slotIds = parts[1].split(ut.ooOoo(new byte[]{}, new byte[]{}));
                                if (slotIds != null && slotIds.length > 0) {
                                    if (keyGroup0.equals(key)) {
                                        // Clear-then-add means the last entry for a key wins. If
                                        // keyGroup0 first brings ids x and y and later only z,
                                        // slotIdsA ends holding just z.
                                        this.slotIdsA.clear();
                                        this.slotIdsA.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup1.equals(key)) {
                                        this.slotIdsB.clear();
                                        this.slotIdsB.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup2.equals(key)) {
                                        this.slotIdsC.clear();
                                        this.slotIdsC.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup3.equals(key)) {
                                        // The letter suffix does not follow the group number here:
                                        // keyGroup3 fills slotIdsE and keyGroup5 fills slotIdsD.
                                        this.slotIdsE.clear();
                                        this.slotIdsE.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup4.equals(key)) {
                                        this.slotIdsF.clear();
                                        this.slotIdsF.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup5.equals(key)) {
                                        this.slotIdsD.clear();
                                        this.slotIdsD.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup6.equals(key)) {
                                        this.slotIdsG.clear();
                                        this.slotIdsG.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup7.equals(key)) {
                                        this.slotIdsH.clear();
                                        this.slotIdsH.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup8.equals(key)) {
                                        this.slotIdsI.clear();
                                        this.slotIdsI.addAll(Arrays.asList(slotIds));
                                    } else if (keyGroup9.equals(key)) {
                                        this.slotIdsJ.clear();
                                        this.slotIdsJ.addAll(Arrays.asList(slotIds));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
