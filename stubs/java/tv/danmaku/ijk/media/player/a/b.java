// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: overlay pixel formats.
package tv.danmaku.ijk.media.player.a;

public class b {
    /** RV32 */
    public static final int c = 0x32335652;
}
