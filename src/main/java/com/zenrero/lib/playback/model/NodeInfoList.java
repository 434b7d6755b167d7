/*
 * Declares no members; everything comes from the NodeInfoList it extends.
 */
package com.zenrero.lib.playback.model;

public class NodeInfoList extends com.b.a.c.g.NodeInfoList {
}
