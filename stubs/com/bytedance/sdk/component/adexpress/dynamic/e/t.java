// Stand-in for the CSJ SDK's internal dynamic-layout node com.bytedance.sdk.component.adexpress.dynamic.e.t:
// mr() gives the node's data and getType() its type, empty here.
package com.bytedance.sdk.component.adexpress.dynamic.e;

public class t {
    public t mr() {
        return this;
    }

    public String getType() {
        return "";
    }
}
