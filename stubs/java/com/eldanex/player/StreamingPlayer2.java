// Stand-in for the native (DRM-capable) player: plays through BjnStreamingPlayer over the ijkplayer stand-in.
package com.eldanex.player;

public class StreamingPlayer2 extends BjnStreamingPlayer {
    public StreamingPlayer2(String url, int carrierId, int roomId, int userId, int recodeType, int flvId,
                            int h264HwEnable, String camera, String resolution) {
        super(url, carrierId, roomId, userId, recodeType, flvId, h264HwEnable, camera, resolution);
    }
}
