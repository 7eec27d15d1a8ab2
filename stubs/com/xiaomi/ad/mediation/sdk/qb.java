// Stand-in for the Xiaomi mediation SDK's internal ad base type com.xiaomi.ad.mediation.sdk.qb (the ad's weight).
package com.xiaomi.ad.mediation.sdk;

public interface qb {
    String getWeight();
}
