/*
 * Shows fetched search suggestions in the omnibar's dropdown, after making sure the typed text
 * appears and capping the list.
 */
package com.dormevia.downloadvideobrowserfree.view.browser

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.helper.utils.MultiThreadJava
import java.util.ArrayList

class SuggestionCallback(private val text: String, private val fragment: BrowserTabFragment) :
    MultiThreadJava.ExecuteCallback<ArrayList<String>> {

    override fun onResult(result: ArrayList<String>) {
        fragment.binding.omnibarToolbar.edtSearch.setDropDownBackgroundResource(R.drawable.menu_popup_background_window)
        // Only a list of zero or one entries gets the typed text prepended: [] with cat gives
        // [cat], and [cats] gives [cat, cats].
        if (result.size <= 1 && !result.contains(text)) result.add(0, text)
        //check to limit size
        if (result.size > 13) {
            // Trims from the end, keeping the first 13.
            while (result.size > 13)
                result.removeAt(result.size - 1)
        }
        fragment.binding.omnibarToolbar.edtSearch.setAdapter(
            AutoCompleteAdapter(
                fragment.context,
                R.layout.browser_favorite_popup_win,
                R.id.txt_result,
                result,
                text,
                fragment
            ))
    }
}
