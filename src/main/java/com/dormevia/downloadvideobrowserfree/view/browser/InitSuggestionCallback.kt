package com.dormevia.downloadvideobrowserfree.view.browser

import com.dormevia.downloadvideobrowserfree.view.suggestion.SuggestionAdapter

/**
 * Compiles only because SuggestionCallback has no abstract member left to override here.
 */
class InitSuggestionCallback(private val fragment: BrowserTabFragment) : SuggestionAdapter.SuggestionCallback{
}
