/*
 * Holds one node address from a dispatch reply, read through getUrl.
 */
package com.b.a.c.g;

/**
 * 调度返回的一个节点
 */
public class NodeInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
