package com.garmeria.ads;

/**
 * 一个空标记接口（Marker Interface），没有任何方法或常量。
 */
public interface Marker {
}
