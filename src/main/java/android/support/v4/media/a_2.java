package android.support.v4.media;

/**
 * Outlined helpers shared by several callers.
 */
public abstract class a_2 {
    /**
     * B("video/", "mp4") = "video/mp4".
     */
    public static String B(String first, String second) {
        return first + second;
    }

    /**
     * d(1, list) is the last element of list.
     */
    public static Object d(int fromEnd, java.util.List list) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * n("\"", path, "\"") puts path in quotes.
     */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }
}
