/*
 * Receives taps on history rows: either the whole row, or its more icon along with the position
 * and the tapped view.
 */
package com.dormevia.downloadvideobrowserfree.view.history.adapter

import android.view.View

import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

interface IHistoryOnClickListener {
    fun onItemClick(history: HistoryItem)
    fun onMoreClick(history: HistoryItem, position: Int, view: View)
}
