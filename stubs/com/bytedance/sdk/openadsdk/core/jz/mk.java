// Stand-in for the CSJ SDK's internal com.bytedance.sdk.openadsdk.core.jz.mk: b(...) converts dp to pixels.
package com.bytedance.sdk.openadsdk.core.jz;

import android.content.Context;

public final class mk {
    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
