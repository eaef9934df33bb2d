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
}
