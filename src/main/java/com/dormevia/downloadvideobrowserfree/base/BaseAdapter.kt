/*
 * Adapter base holding a mutable item list for subclasses to render; replaceData swaps its
 * contents and refreshes the whole list.
 */
package com.dormevia.downloadvideobrowserfree.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> constructor(list: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = list
    val viewTypeItem = 1
    val viewTypeFooter = 2
    val selectedPosition: Int = RecyclerView.NO_POSITION

    var filterText: String? = ""

    /**
     * Clearing runs first, so passing items itself as newData leaves it empty.
     */
    fun replaceData(newData: ArrayList<T>) {
        items.clear()
        filterText = null
        items.addAll(newData)
        notifyDataSetChanged()

    }
}
