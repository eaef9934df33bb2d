/*
 * Shows downloads in progress, one row per DownloadItem. Each row has a name, size or percent
 * text, a progress bar, a thumbnail, and cancel, pause and resume controls. getItemViewType always
 * returns 0, so every row is built as an ItemHolder. Cancel goes through cancel, which reaches the
 * fragment through IInProgressAdapterListener and opens a confirmation dialog. Pause and resume
 * hand the item, position and holder to their own click listener classes.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dormevia.downloadvideobrowserfree.R
import com.dormevia.downloadvideobrowserfree.base.BaseAdapter
import com.dormevia.downloadvideobrowserfree.base.ErrorHolder
import com.dormevia.downloadvideobrowserfree.databinding.ItemInProgressBinding
import com.dormevia.downloadvideobrowserfree.databinding.ItemListErrorBinding
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.extension.hide
import com.dormevia.downloadvideobrowserfree.extension.show
import com.dormevia.downloadvideobrowserfree.helper.utils.FileUtils
import com.dormevia.downloadvideobrowserfree.view.alertdialog.DeleteAlertDialog

import java.io.File

class InProgressAdapter(
    items: ArrayList<DownloadItem>, @JvmField val listener: IInProgressAdapterListener
) : BaseAdapter<DownloadItem>(items) {

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parentView: ViewGroup, position: Int
    ): RecyclerView.ViewHolder {

        return when (position) {
            0 -> {
                val binding = ItemInProgressBinding.inflate(
                    LayoutInflater.from(parentView.context), parentView, false
                )
                ItemHolder(binding)
            }
            else -> {
                val binding = ItemListErrorBinding.inflate(
                    LayoutInflater.from(parentView.context), parentView, false
                )
                ErrorHolder(binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemHolder) {
            val item: DownloadItem = items[position]

            val binding: ItemInProgressBinding = holder.binding

            val itemView: View = binding.root
            val imgResume: ImageView = binding.imgResume
            val imgPause: ImageView = binding.imgPause
            val tvSize: TextView = binding.tvSize
            val context: Context = itemView.context

            // The row title is the last segment of the file path, so a/b/clip.mp4 shows clip.mp4.
            binding.tvName.text = File(item.filePath).name

            tvSize.text = context.getString(R.string.size) + ": " + FileUtils.formatFileSize(2, item.fileSize)

            // The thumbnail is loaded from the file being downloaded, and every row gets the same
            // bundled asset icon.
            Glide.with(context).load(item.filePath).into(binding.imgThumbnail)
            Glide.with(context)
                    .load("file:///android_asset/ic_default.webp")
                    .into(binding.imgIcon)

            // A paused item shows only the resume button and a running item only the pause button,
            // so just one of the two can be tapped at a time.
            if (item.isPaused) {
                imgPause.hide()
                imgResume.show()
            } else {
                imgPause.show()
                imgResume.hide()
            }

            // Percent done as a float, so 25 MB of 100 MB gives 25.0. A totalLength of 0 makes the
            // division give NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
            val progress: Float = (item.currentOffset.toFloat() / item.totalLength.toFloat()) * 100

            // This text replaces the one set above. Type 1 shows the whole percent, such as 25%,
            // and any other type shows bytes done over total bytes.
            if (item.type == 1) {
                tvSize.text = progress.toInt().toString() + "%"
            } else {
                tvSize.text = context.getString(R.string.size) + ": " + FileUtils.formatFileSize(
                    1, item.currentOffset
                ) + "/" + FileUtils.formatFileSize(1, item.totalLength)
            }

            binding.progressBar.progress = progress

            // Cancel, pause and resume each get the item and the bind-time position.
            binding.imgCancel.setOnClickListener { cancel(item, position) }

            imgPause.setOnClickListener(CancelDownloadListener(this@InProgressAdapter, item, position, holder))

            imgResume.setOnClickListener(
                RetryDownloadClickListener(context, this@InProgressAdapter, item, position, holder)
            )
        }
    }

    // Asks before the download is cancelled and its file deleted.
    fun cancel(item: DownloadItem, position: Int) {
        val fragment: InProgressFragment = listener.fragment
        // The dialog needs a context, so nothing happens while the fragment is detached, and
        // requireContext below would throw in that case.
        if (fragment.context != null) {
            val context = fragment.requireContext()
            val action = InProgressItemAction(item, fragment, position)
            DeleteAlertDialog(context, item, action).show()
        }
    }

    class ItemHolder(@JvmField val binding: ItemInProgressBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * The screen the rows act on.
     */
    interface IInProgressAdapterListener {
        val fragment: InProgressFragment
    }
}
