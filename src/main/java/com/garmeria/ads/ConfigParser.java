package com.garmeria.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.utils.ut;

import java.util.ArrayList;
import java.util.Arrays;

public final class ConfigParser {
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

    public static ConfigParser getInstance() {
        return AdConstants3.DEFAULT_INSTANCE;
    }

    public final void parseConfig(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                if (split != null && split.length > 0) {
                    for (String str2 : split) {
                        if (!TextUtils.isEmpty(str2)) {
                            String[] split2 = str2.split(ut.ooOoo(new byte[]{}, new byte[]{}));
                            if (split2 != null && split2.length >= 2) {
                                String str3 = split2[0];
                                String[] split3 = split2[1].split(ut.ooOoo(new byte[]{}, new byte[]{}));
                                if (split3 != null && split3.length > 0) {
                                    if (keyGroup0.equals(str3)) {
                                        this.slotIdsA.clear();
                                        this.slotIdsA.addAll(Arrays.asList(split3));
                                    } else if (keyGroup1.equals(str3)) {
                                        this.slotIdsB.clear();
                                        this.slotIdsB.addAll(Arrays.asList(split3));
                                    } else if (keyGroup2.equals(str3)) {
                                        this.slotIdsC.clear();
                                        this.slotIdsC.addAll(Arrays.asList(split3));
                                    } else if (keyGroup3.equals(str3)) {
                                        this.slotIdsE.clear();
                                        this.slotIdsE.addAll(Arrays.asList(split3));
                                    } else if (keyGroup4.equals(str3)) {
                                        this.slotIdsF.clear();
                                        this.slotIdsF.addAll(Arrays.asList(split3));
                                    } else if (keyGroup5.equals(str3)) {
                                        this.slotIdsD.clear();
                                        this.slotIdsD.addAll(Arrays.asList(split3));
                                    } else if (keyGroup6.equals(str3)) {
                                        this.slotIdsG.clear();
                                        this.slotIdsG.addAll(Arrays.asList(split3));
                                    } else if (keyGroup7.equals(str3)) {
                                        this.slotIdsH.clear();
                                        this.slotIdsH.addAll(Arrays.asList(split3));
                                    } else if (keyGroup8.equals(str3)) {
                                        this.slotIdsI.clear();
                                        this.slotIdsI.addAll(Arrays.asList(split3));
                                    } else if (keyGroup9.equals(str3)) {
                                        this.slotIdsJ.clear();
                                        this.slotIdsJ.addAll(Arrays.asList(split3));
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
