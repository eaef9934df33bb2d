/*
 * A suggestion text whose equality ignores case, using the default locale, and ignores leading or
 * trailing spaces and control characters.
 */
package com.dormevia.downloadvideobrowserfree.view.suggestion

import java.util.Locale

class SuggestionEntity {
    @JvmField
    var text: String? = null

    override fun equals(obj: Any?): Boolean {
        val s1 = text!!
            .lowercase(Locale.getDefault())
            .trim { it <= ' ' }

        val s2 = (obj as SuggestionEntity).text!!
            .lowercase(Locale.getDefault())
            .trim { it <= ' ' }

        return s1 == s2
    }

    companion object
}
