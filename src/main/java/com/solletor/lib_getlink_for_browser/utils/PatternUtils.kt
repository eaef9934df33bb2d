/*
 * Regex helpers: findGroup returns a group from the first match or throws
 * MatcherNotFoundException, removeNonDigits strips every non-digit, and the two extract functions
 * give an empty string when PatternExtractor throws.
 */
package com.solletor.lib_getlink_for_browser.utils

import androidx.navigation.internal.PatternExtractor
import com.solletor.lib_getlink_for_browser.extractor.MatcherNotFoundException
import java.util.regex.Pattern

internal fun findGroup(group: Int, string: String, pattern: String): String {
    val matcher = Pattern.compile(pattern).matcher(string)
    if (matcher.find()) return matcher.group(group)
    throw MatcherNotFoundException(
        "pattern $pattern not found in $string with groupCount = $group"
    )
}

/**
 * Example: "a1-b2" becomes "12".
 */
internal fun String.removeNonDigits() = replace(Regex("[^\\d]"), "")

internal fun String.extractPrimary() = firstSuccessful("", PatternExtractor(this, 18)) as String

internal fun String.extractSecondary() = firstSuccessful("", PatternExtractor(this, 17)) as String
