// Stand-in for the native stream player: plays through BjnStreamingPlayer over the ijkplayer stand-in.
package com.letv.player;

import com.eldanex.player.BjnStreamingPlayer;

public class StreamVideoPlayer extends BjnStreamingPlayer {
    public StreamVideoPlayer(String url, int carrierId, int roomId, int userId, int recodeType, int flvId,
                             int h264HwEnable, String camera, String resolution) {
        super(url, carrierId, roomId, userId, recodeType, flvId, h264HwEnable, camera, resolution);
    }
}
