// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: the media player type the listeners receive.
package tv.danmaku.ijk.media.player;

public interface b_2 {
}
