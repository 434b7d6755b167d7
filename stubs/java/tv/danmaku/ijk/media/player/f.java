// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: info listener (701/702 buffering start/end, 3 first video frame).
package tv.danmaku.ijk.media.player;

public interface f {
    boolean onInfo(b_2 mp, int what, int extra);
}
