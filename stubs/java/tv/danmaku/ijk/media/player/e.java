// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: error listener.
package tv.danmaku.ijk.media.player;

public interface e {
    boolean onError(b_2 mp, int what, int extra);
}
