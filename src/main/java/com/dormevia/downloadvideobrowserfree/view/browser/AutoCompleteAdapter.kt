package com.dormevia.downloadvideobrowserfree.view.browser

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The address bar's drop-down list of suggestions for the typed query, one
 * browser_favorite_popup_win row each.
 */
class AutoCompleteAdapter(
    context: Context?,
    resource: Int,
    textViewResourceId: Int,
    objects: ArrayList<String>,
    val query: String,
    val fragment: BrowserTabFragment
) : ArrayAdapter<String>(context!!, resource, textViewResourceId, objects)
