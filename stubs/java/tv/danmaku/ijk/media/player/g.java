// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: prepared listener.
package tv.danmaku.ijk.media.player;

public interface g {
    void onPrepared(b_2 mp);
}
