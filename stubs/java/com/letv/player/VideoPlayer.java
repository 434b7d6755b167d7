// Stand-in for the native player API: another name of StreamingPlayer.
package com.letv.player;

public abstract class VideoPlayer extends StreamingPlayer {
}
