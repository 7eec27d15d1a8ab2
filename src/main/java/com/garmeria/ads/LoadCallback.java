package com.garmeria.ads;

public interface LoadCallback {
    void fail(int i, String str);

    void success();
}
