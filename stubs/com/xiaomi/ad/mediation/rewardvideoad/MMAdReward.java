// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.rewardvideoad.MMAdReward (a granted reward).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final boolean isValid;
    public final String name;
    public final int count;

    public MMAdReward(boolean isValid, String name, int count) {
        this.isValid = isValid;
        this.name = name;
        this.count = count;
    }
}
