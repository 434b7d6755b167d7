// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: completion listener.
package tv.danmaku.ijk.media.player;

public interface d {
    void onCompletion(b_2 mp);
}
