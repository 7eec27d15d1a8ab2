package com.android.gs.mi;

/**
 * The callback that the game hands to every AdFlags call: it gets each result code, and the
 * error code of the ad network where one failed.
 */
public abstract class AdCallback {

    public String mExternalErrorCode;

    public abstract void result(int code);
}
