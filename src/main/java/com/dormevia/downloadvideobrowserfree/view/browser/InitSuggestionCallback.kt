package com.dormevia.downloadvideobrowserfree.view.browser

import android.view.inputmethod.EditorInfo
import com.dormevia.downloadvideobrowserfree.view.suggestion.SuggestionAdapter

/**
 * A tapped suggestion is searched as if typed in the address bar.
 */
class InitSuggestionCallback(private val fragment: BrowserTabFragment) : SuggestionAdapter.SuggestionCallback,
    SuggestionListener {
    override fun onClickSuggestion(text: String?) {
        fragment.binding.omnibarToolbar.edtSearch.setText(text)
        fragment.binding.omnibarToolbar.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }
}
