// Stand-in for the Xiaomi game center SDK's statistics entry com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory:
// there is no statistics service here, so a tracked number goes nowhere.
package com.xiaomi.gamecenter.sdk.statistics;

public class DataCollectFactory {
    public static void trackNum(OneTrackNumBean bean) {
    }
}
