// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: seek-complete listener.
package tv.danmaku.ijk.media.player;

public interface h {
    void onSeekComplete(b_2 mp);
}
