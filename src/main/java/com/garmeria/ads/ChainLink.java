/*
 * Linked chain node: next() gives the following link, getData() its IntRange.
 */
package com.garmeria.ads;

/**
 * 链表节点接口
 */
public interface ChainLink {
    ChainLink next();

    IntRange getData();
}
