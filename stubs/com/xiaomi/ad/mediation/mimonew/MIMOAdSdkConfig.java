// Stand-in for the Xiaomi mediation SDK's com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig (init options).
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public final boolean debug;

    MIMOAdSdkConfig(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(debug);
        }
    }
}
