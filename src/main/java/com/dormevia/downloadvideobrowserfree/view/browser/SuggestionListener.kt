package com.dormevia.downloadvideobrowserfree.view.browser

/**
 * Told which suggestion row the user tapped.
 */
interface SuggestionListener {
    fun onClickSuggestion(text: String?)
}
