// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: buffering-progress listener.
package tv.danmaku.ijk.media.player;

public interface c {
    void onBufferingUpdate(b_2 mp, int percent);
}
