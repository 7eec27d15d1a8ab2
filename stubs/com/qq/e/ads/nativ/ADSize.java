// Stand-in for the GDT SDK's com.qq.e.ads.nativ.ADSize: width and height of a template ad (not acted on).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
