/*
 * Shows browsing history as one RecyclerView list that mixes date header rows and history rows in
 * a list of Any. getItemViewType picks a type from each element's class, onCreateViewHolder
 * inflates the binding for that type, and onBindViewHolder casts the element back to fill the row.
 * Taps on a row and on its more icon go to the IHistoryOnClickListener given to the constructor.
 */
package com.dormevia.downloadvideobrowserfree.view.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.dormevia.downloadvideobrowserfree.base.BaseAdapter
import com.dormevia.downloadvideobrowserfree.base.ErrorHolder
import com.dormevia.downloadvideobrowserfree.databinding.ItemHeaderBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemHistoryBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemListErrorBinding
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.model.entity.DateItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem

class HistoryAdapter(
    val context1: Context,
    items: ArrayList<Any>,
    val listener: IHistoryOnClickListener
) : BaseAdapter<Any>(items) {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * HistoryItem maps to viewTypeFooter and DateItem to viewTypeItem. onCreateViewHolder reads
     * the same two constants, so viewTypeItem gets the header layout. Elements of any other class
     * get 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty() && !filterText.isNullOrEmpty()) {
            return selectedPosition
        }
        return if (items[position] is HistoryItem) {
            viewTypeFooter
        } else if (items[position] is DateItem) {
            viewTypeItem
        } else 0
    }

    /**
     * The holder's class decides how the element at this position is cast. A row's type and its
     * element must agree, or the cast throws.
     */
    override fun onBindViewHolder(holderOld: RecyclerView.ViewHolder, position: Int) {
        if (holderOld is HeaderHolder) {
            val dateItem = items[position] as DateItem

            holderOld.binding.dateText.text = Utils.formatDate(dateItem.date)
        } else if (holderOld is HistoryHolder) {
            val item = items[position] as HistoryItem
            holderOld.binding.apply {
                txtTitle.text = item.title
                txtUrl.text = item.url
                Glide.with(context1).load(item.iconUrl)
                    .centerCrop()
                    .into(imgIcon)
                // The listeners are set again at every bind, so a recycled row reports the item it
                // now shows. onMoreClick also gets the position from this bind and the icon view
                // that was tapped.
                layout.setOnClickListener { listener.onItemClick(item) }
                icMoreHistory.setOnClickListener {
                    listener.onMoreClick(
                        item, position, it
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parentView: ViewGroup, position: Int
    ): RecyclerView.ViewHolder {
        val binding: ViewBinding
        val layoutInflater: LayoutInflater = LayoutInflater.from(context1)

        // The second argument is the view type returned by getItemViewType, not a row position.
        // Any value other than the two known types inflates the error row.
        return when (position) {
            viewTypeItem -> {
                binding = ItemHeaderBinding.inflate(layoutInflater, parentView, false)
                HeaderHolder(binding)
            }
            viewTypeFooter -> {
                binding = ItemHistoryBinding.inflate(layoutInflater, parentView, false)
                HistoryHolder(binding)
            }
            else -> {
                binding = ItemListErrorBinding.inflate(layoutInflater, parentView, false)
                ErrorHolder((binding as ItemListErrorBinding).root)
            }
        }
    }


    class HistoryHolder(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
