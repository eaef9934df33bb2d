/*
 * Runs one extraction on demand, chosen by kind. Kind 0 builds a NavDeepLink with input as its URI
 * pattern, kind 16 parses input as an Int, and the other kinds pull a regex group out of page
 * HTML, sometimes turning it into JSON or a Float. Several pairs of kinds use the same pattern,
 * such as 5 and 10, 6 and 11, 7 and 12, 8 and 13, and 9 and 14. The three-argument constructor
 * ignores its second argument.
 */
package androidx.navigation.internal

import androidx.navigation.NavDeepLink
import com.solletor.lib_getlink_for_browser.extractor.linkedin.Linkedin
import com.solletor.lib_getlink_for_browser.utils.findGroup
import org.json.JSONArray
import org.json.JSONObject

class PatternExtractor(
    val input: String,
    val kind: Int
) : Function0<Any?> {
    constructor(input: String, linkedin: Linkedin, kind: Int) : this(input, kind)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val builder = NavDeepLink.Builder().setUriPattern(input)
            builder.build()
        }
        // Removing amp; turns &amp; into &.
        1 -> findGroup(1, input, "twitter:image.*content=\"(.*?)\"").replace("amp;", "")
        // Unescapes &quot; and &amp; so the attribute text parses as a JSON array.
        2 -> findGroup(1, input, "data-sources=\"(.*?)\"").replace("&quot;", "\"").replace("amp;", "").let { JSONArray(it) }
        3 -> findGroup(1, input, "window\\.initials\\s*=\\s*(\\{.+?\\})\\s*;\\s*<\\/script>").let { JSONObject(it) }
        4 -> findGroup(1, input, "window\\.initials\\s*=\\s*(\\{.+?\\})\\s*;").let { JSONObject(it) }
        5 -> findGroup(1, input, "<title>(.+?)\\s+-\\s+XVID")
        // Group 1 takes the opening quote, and \1 ends the match at the same quote, so group 2
        // holds the text between them: setVideoTitle('A "b"') gives A "b".
        6 -> findGroup(2, input, "setVideoTitle\\s*\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        7 -> findGroup(2, input, "setThumbUrl169\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        8 -> findGroup(2, input, "setThumbUrl\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        // The digit group can match empty, and toFloat on an empty string throws
        // NumberFormatException.
        9 -> findGroup(1, input, "og:duration.*\"(\\d*)\"").toFloat()
        10 -> findGroup(1, input, "<title>(.+?)\\s+-\\s+XVID")
        11 -> findGroup(2, input, "setVideoTitle\\s*\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        12 -> findGroup(2, input, "setThumbUrl169\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        13 -> findGroup(2, input, "setThumbUrl\\(\\s*([\"\\'])((?:(?!\\1).)+)\\1")
        14 -> findGroup(1, input, "og:duration.*\"(\\d*)\"").toFloat()
        15 -> findGroup(1, input, "video:duration.*content=\"(\\d*)\"").toFloat()
        16 -> input.toInt()
        17 -> findGroup(1, input, "og:title.*content=\"(.*)\"")
        else -> findGroup(1, input, "og:image.*content=\"(.*)\"")
    }
}
