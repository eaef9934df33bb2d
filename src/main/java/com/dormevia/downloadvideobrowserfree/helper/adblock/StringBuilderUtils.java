/*
 * Edits a StringBuilder in place: it deletes the first match of a string, or trims only ASCII
 * spaces at both ends.
 */
package com.dormevia.downloadvideobrowserfree.helper.adblock;

public class StringBuilderUtils {
    public static void removeFirstOccurrence(StringBuilder sb, String string) {
        int pos = sb.indexOf(string);
        if (pos >= 0) {
            sb.replace(pos, pos + string.length(), "");
        }
    }

    public static void trimSpaces(StringBuilder sb) {

        // Tabs and newlines stay, and an empty builder is left unchanged.
        while (sb.indexOf(" ") == 0) {
            sb.replace(0, 1, "");
        }

        while (sb.length() > 0 && sb.lastIndexOf(" ") == sb.length() - 1) {
            sb.replace(sb.length() - 1, sb.length(), "");
        }

    }
}
