// Stand-in for the Xiaomi game center SDK's statistics record com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean.
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackNumBean {
    public static class Builder {
        public Builder num(int num) {
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean();
        }
    }
}
