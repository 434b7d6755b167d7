/*
 * Wraps a dispatch reply's ordered node list; toString prints the list after a fixed prefix.
 */
package com.b.a.c.g;

import java.util.List;

/**
 * 调度返回的节点列表，按优先顺序
 */
public class NodeInfoList {
    private List<NodeInfo> nodes;

    public List<NodeInfo> getNodes() {
        return nodes;
    }

    @Override
    public String toString() {
        return "NodeInfoList" + nodes;
    }
}
