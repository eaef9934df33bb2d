/*
 * Shows a list of VideoItem entries as quality rows, each with a check mark, a label and a
 * formatted size. The current choice is held in selectedPosition2. onBindViewHolder draws the
 * filled check on that row. A tap calls select, which moves the index, refreshes the old and new
 * rows, and reports the new index to the DownloadSheetCallback.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.base.BaseAdapter
import com.dormevia.downloadvideobrowserfree.base.ErrorHolder
import com.dormevia.downloadvideobrowserfree.databinding.ItemListErrorBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemQualityBinding
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils
import com.dormevia.downloadvideobrowserfree.model.entity.VideoItem

import ui.downloadsheet.DownloadSheetCallback

/**
 * selectedPosition2 is the index of the row shown as chosen. It is set at construction and after
 * that changes only through select.
 */
class QualityAdapter(
    val context: Context,
    list: java.util.ArrayList<VideoItem>,
    var selectedPosition2: Int,
    val listener: DownloadSheetCallback,
) : BaseAdapter<VideoItem>(list) {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows that hold data all get viewTypeFooter, which onCreateViewHolder turns into a quality
     * row. Any other type gets an ErrorHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty() && !filterText.isNullOrEmpty()) {
            selectedPosition
        } else {
            viewTypeFooter
        }
    }

    class QualityHolder(val binding: ItemQualityBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == viewTypeFooter) {
            val binding = ItemQualityBinding.inflate(inflater, parent, false)
            QualityHolder(binding)
        } else {
            val binding = ItemListErrorBinding.inflate(inflater, parent, false)
            ErrorHolder(binding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QualityHolder) {
            if (position == 0) {
                holder.binding.divider.show()
            } else {
                holder.binding.divider.hide()
            }
            val item = items[position]

            if (position == selectedPosition2) {
                holder.binding.checkBox.setImageResource(R.drawable.ic_check_selected)
            } else {
                holder.binding.checkBox.setImageResource(R.drawable.ic_check_empty)
            }
            // A single entry shows only its quality. Several entries are told apart by title, as
            // in "clip (720p)".
            if (items.size == 1) {
                holder.binding.txtQuality.text = item.quality
            } else {
                holder.binding.txtQuality.text = "${item.title} (${item.quality})"
            }

            // A size of zero is shown as unknown; getInfoVideo leaves 0 for m3u8 links and for
            // failed probes.
            if (item.size.toInt() == 0) {
                holder.binding.txtSize.text = "unknown"
            } else {
                holder.binding.txtSize.text =
                    FileUtils.formatFileSize(2, item.size)
            }
            // The index passed to select is the one this row had when it was bound.
            holder.binding.container.setOnClickListener { select(position) }
        }
    }

    /**
     * Notifying both rows clears the old check and sets the new one; choosing the current row
     * again notifies it twice. The non-null payload lets RecyclerView update the row in place. The
     * callback gets the new index after both notifications.
     */
    fun select(newPosition: Int) {
        val previousPosition = selectedPosition2
        selectedPosition2 = newPosition
        val payload = Unit
        notifyItemChanged(previousPosition, payload)
        notifyItemChanged(selectedPosition2, payload)
        listener.invoke(selectedPosition2)
    }
}
