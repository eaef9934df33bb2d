/*
 * Scroll listener for a RecyclerView whose onScrolled override throws NullPointerException on
 * every call.
 */
package com.dormevia.downloadvideobrowserfree.base

import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        throw NullPointerException()
    }
}
