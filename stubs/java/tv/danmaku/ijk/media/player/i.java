// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: video-size listener.
package tv.danmaku.ijk.media.player;

public interface i {
    void onVideoSizeChanged(b_2 mp, int width, int height, int sarNum, int sarDen);
}
