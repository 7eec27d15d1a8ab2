// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig (init options, not acted on).
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
