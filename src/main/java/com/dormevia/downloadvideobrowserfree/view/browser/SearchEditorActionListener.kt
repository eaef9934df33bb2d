/*
 * Handles the omnibar's search key: input shaped like a web address is loaded as typed, anything
 * else becomes a search URL, and the field then shows what was loaded.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dormevia.downloadvideobrowserfree.extension.showToast
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.R
import java.util.regex.Pattern

class SearchEditorActionListener(private val fragment: BrowserTabFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Returning false while the fragment has no context leaves the action to default
            // handling.
            if (fragment.context == null)
                return false

            val query: String = fragment.binding.omnibarToolbar.edtSearch.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(query)) {
                // The pattern is case-sensitive and needs dot-separated lowercase labels, so
                // example.com/a loads directly while Example.com or how to cook is searched.
                if (Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$")
                        .matcher(query).find()
                ) {
                    //query is a link
                    fragment.checkNetworkAndLoad(query)
                    fragment.binding.omnibarToolbar.edtSearch.setText(query)
                } else {
                    //query is a keyword
                    val preferences = fragment.preferencesHelper!!.prefs
                    // The engine index comes from the SEARCH_ENGINE preference and is 0 when
                    // unset.
                    val url = Utils.getSearchUrl(
                        if (preferences.contains("SEARCH_ENGINE")) preferences.getInt("SEARCH_ENGINE", 0) else 0,
                        query
                    )
                    fragment.checkNetworkAndLoad(url)
                    fragment.binding.omnibarToolbar.edtSearch.setText(url)
                }
            } else {
                fragment.requireContext().showToast(R.string.txt_enter_search_terms)
                // An empty query still counts as handled, so the action is consumed and focus is
                // kept.
                return true
            }
            fragment.binding.omnibarToolbar.edtSearch.clearFocus()
            return true
        }
        return false
    }

}
