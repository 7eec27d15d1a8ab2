// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.rewardvideoad.MMAdReward (a granted reward).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
