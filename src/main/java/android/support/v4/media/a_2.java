package android.support.v4.media;

/**
 * Outlined string joins shared by several callers.
 */
public abstract class a_2 {
    /**
     * B("video/", "mp4") = "video/mp4".
     */
    public static String B(String first, String second) {
        return first + second;
    }

    /**
     * n("\"", path, "\"") puts path in quotes.
     */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }
}
