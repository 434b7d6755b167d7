package com.eldanex.player;

/**
 * 播放器接口在本包的名字
 */
public abstract class StreamingPlayer extends com.letv.a.b {
}
