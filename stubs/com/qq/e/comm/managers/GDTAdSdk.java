// Stand-in for the GDT SDK's com.qq.e.comm.managers.GDTAdSdk: the start listener type.
package com.qq.e.comm.managers;

public final class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
