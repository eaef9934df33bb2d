package androidx.datastore.preferences.protobuf;

/**
 * Outlined string builder steps shared by several callers.
 */
public abstract class a_2 {
    /**
     * Appends the four parts to builder and returns the whole text.
     */
    public static String p(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Puts the two sizes into the map under their keys.
     */
    public static void u(int first, java.util.Map<String, Object> map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
