/*
 * Shows a RecyclerView list that mixes DateItem headers with BookmarkItem rows. getItemViewType
 * returns viewTypeItem for a DateItem and viewTypeFooter for a BookmarkItem. onCreateViewHolder
 * turns those types into a HeaderHolder or a BookmarksHolder, and any other type gets an
 * ErrorHolder. onBindViewHolder then checks the holder's class and casts the item at that
 * position. Taps on a bookmark row go to the IBookmarksOnClickListener given at construction.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dormevia.downloadvideobrowserfree.base.BaseAdapter
import com.dormevia.downloadvideobrowserfree.base.ErrorHolder
import com.dormevia.downloadvideobrowserfree.databinding.ItemBookmarksBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemHeaderBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemListErrorBinding
import com.dormevia.downloadvideobrowserfree.helper.utils.Utils
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.DateItem

/**
 * The list goes to BaseAdapter and is read back as items. Each entry is shown at its own index, so
 * the caller decides where the date headers fall among the bookmarks.
 */
class BookmarksAdapter(
    val context: Context,
    list: ArrayList<Any>,
    val clickListener: IBookmarksOnClickListener
) : BaseAdapter<Any>(list) {
    class BookmarksHolder(internal val binding: ItemBookmarksBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderHolder(internal val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Headers and bookmarks each take one row, so both count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            viewTypeItem -> {
                HeaderHolder(ItemHeaderBinding.inflate(inflater, parent, false))
            }

            viewTypeFooter -> {
                val binding = ItemBookmarksBinding.inflate(inflater, parent, false)
                BookmarksHolder(binding)
            }

            else -> ErrorHolder(ItemListErrorBinding.inflate(inflater, parent, false).root)
        }
    }

    /**
     * An item that is neither a BookmarkItem nor a DateItem gets type 0. onCreateViewHolder sends
     * type 0 to its ErrorHolder branch unless 0 equals one of the two named types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty() && !filterText.isNullOrEmpty()) selectedPosition
        else if (items[position] is BookmarkItem) {
            viewTypeFooter
        } else if (items[position] is DateItem) {
            viewTypeItem
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            // The cast holds because a HeaderHolder is only created for positions whose item is a
            // DateItem.
            val item1 = items[position] as DateItem
            holder.binding.dateText.text = Utils.formatDate(item1.date)
        } else if (holder is BookmarksHolder) {
            val item = items[position] as BookmarkItem
            val historyHolder = holder.binding
            historyHolder.txtTitle.text = item.title
            historyHolder.txtUrl.text = item.url
            // Glide loads the icon asynchronously and center-crops it into imgIcon. When a row is
            // recycled, the new load into the same view replaces the earlier request.
            Glide.with(context).load(item.iconUrl).transform(CenterCrop())
                .into(historyHolder.imgIcon)

            holder.binding.itemLayout.setOnClickListener {
                clickListener.onItemDelete(item)
            }
            holder.binding.icDeleteBookmark.setOnClickListener {
                clickListener.onItemClick(item, position)
            }
        }
    }
}
