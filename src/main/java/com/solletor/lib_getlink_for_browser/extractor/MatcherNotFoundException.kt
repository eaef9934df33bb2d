/*
 * Message-only exception that matchId throws when the URL pattern finds no match.
 */
package com.solletor.lib_getlink_for_browser.extractor

class MatcherNotFoundException(message: String) : Exception(message)
