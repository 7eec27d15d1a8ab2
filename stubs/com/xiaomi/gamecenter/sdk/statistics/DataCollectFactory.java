// Stand-in for the Xiaomi game center SDK's statistics entry com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory:
// a tracked number is written to the log (there is no statistics service here).
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

public class DataCollectFactory {
    public static void trackNum(OneTrackNumBean bean) {
        Log.d("DataCollectFactory", "trackNum " + bean.num);
    }
}
