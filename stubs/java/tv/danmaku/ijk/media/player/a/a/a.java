// Stand-in for the ijkplayer native media player, under the obfuscated names BjnStreamingPlayer uses: a format option (HTTP range detection off).
package tv.danmaku.ijk.media.player.a.a;

public class a {
    public static final a b = new a("http-detect-range-support", "0");

    public final String name;
    public final String value;

    private a(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
