// Stand-in for the native player API: the obfuscated name of StreamingPlayer that BjnStreamingPlayer extends.
package com.letv.a;

public abstract class b extends com.letv.player.VideoPlayer {
}
