/*
 * Lists local video entities with thumbnails, using the same three row kinds as the audio list:
 * one empty-state row, a normal row with a popup action menu, and a checkbox row while
 * isSelectMode is true. getItemViewType chooses the kind from whether videos is empty and from
 * isSelectMode, and onBindViewHolder fills the holder by position. Thumbnails come from Glide
 * loading each video's path. Normal rows send taps and menu choices to ItemVideoLocalListener.
 * Checkbox rows toggle their entity in selectedVideos, rebind the row and call onSelectionChanged.
 * Callers fill videos and set the mode directly, then notify the adapter.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.databinding.ItemMyFileVideoBinding
import com.elbedex.videodownloadfree21.databinding.ItemVideoChooserBinding
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding
import com.elbedex.videodownloadfree21.utils.playlist.PlaylistUtils
import com.elbedex.videodownloadfree21.utils.playlist.containsVideo

class VideoLocalAdapter(
    val listener: ItemVideoLocalListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    class VideoLocalVideoHolder(
        val binding: ItemMyFileVideoBinding,
        val listener: ItemVideoLocalListener
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks the host implements; bound handlers pass the VideoEntity of the tapped row, while
     * onSelectionChanged only signals that selectedVideos has changed.
     */
    interface ItemVideoLocalListener {
        fun onPlay(video: VideoEntity)
        fun onShare(video: VideoEntity)
        fun onAddToPlaylist(video: VideoEntity)
        fun onDelete(video: VideoEntity)
        fun onSelectionChanged()
        fun onMoveToVault(video: VideoEntity)
        fun onRename(video: VideoEntity)
        fun onDetails(video: VideoEntity)
        fun onCheck(video: VideoEntity)
        fun onLongClick(video: VideoEntity)

    }

    /**
     * Read when rows are bound, so a change shows only after the adapter is notified to rebind.
     */
    var isSelectMode: Boolean = false
    /**
     * Entities ticked in select mode; membership is tested with containsVideo, and the adapter
     * never clears the list itself.
     */
    @JvmField
    val selectedVideos: ArrayList<VideoEntity> = ArrayList()
    /**
     * Type 1 gives the empty view, type 3 the chooser row inflated straight through its binding,
     * and any other type the normal row holding the listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val emptyView = ListEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            EmptyViewHolder(emptyView.root)
        } else if (viewType == 3) {
            VideoLocalSelectVideoHolder(
                ItemVideoChooserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )

        } else {
            VideoLocalVideoHolder(
                ItemMyFileVideoBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent
                ), listener
            )

        }
    }

    /**
     * Zero videos still give one row for the empty state; otherwise there is one row per video.
     */
    override fun getItemCount(): Int {
        return if (videos.isNotEmpty()) {
            videos.size
        } else {
            1
        }
    }

    /**
     * With videos present, every row is type 3 in select mode and type 2 otherwise; with none, the
     * single row is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (videos.isNotEmpty()) {
            if (isSelectMode) {
                3
            } else {
                2
            }
        } else 1
    }

    /**
     * Backing data that callers write directly; positions index into it, so any change must be
     * followed by a notification before rows are rebound.
     */
    @JvmField
    val videos: ArrayList<VideoEntity> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoLocalVideoHolder) {
            val video = videos[position]
            holder.binding.run {
                val view = root
                val tvInfo = infoText
                val tvName = nameText
                val context = view.context

                // The playing item is tinted with cl_primary and other items get the defaults
                // back, because recycled views keep whatever colour was set last.
                if (video.isCurrentPlaying) {
                    tvName.setTextColor(context.resources.getColor(R.color.cl_primary, null))
                    tvInfo.setTextColor(context.resources.getColor(R.color.cl_primary, null))
                } else {
                    tvName.setTextColor(context.resources.getColor(R.color.cl_default, null))
                    tvInfo.setTextColor(context.resources.getColor(R.color.cl_text_blur, null))
                }

                tvName.text = video.title
                tvInfo.text = PlaylistUtils.formatSizeMb(video.fileSize)
                // Glide loads a frame from the video path into the thumbnail, showing
                // default_video_art until the load finishes.
                Glide.with(view.context)
                    .load(video.path)
                    .placeholder(R.drawable.default_video_art)
                    .into(videoImage)


                // Unlike the audio list, a normal tap starts playback directly rather than
                // selecting the row.
                view.setOnClickListener {
                    holder.listener.onPlay(video)
                }
                moreImage.setOnClickListener { anchor ->
                    PopupMenu(context, anchor).apply {
                        menuInflater.inflate(R.menu.media_more_actions_menu, menu)
                        // Vault and details entries are removed, leaving play, share, add to
                        // playlist, rename and delete to reach the listener.
                        menu.removeItem(R.id.action_exclude_vault)
                        menu.removeItem(R.id.action_details)

                        setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                R.id.action_play -> holder.listener.onPlay(video)
                                R.id.action_share -> holder.listener.onShare(video)
                                R.id.action_add_playlist -> holder.listener.onAddToPlaylist(video)
                                R.id.action_rename -> holder.listener.onRename(video)
                                R.id.action_delete -> holder.listener.onDelete(video)
                                else -> {
                                    // Unmatched ids return false so the click counts as unhandled;
                                    // matched ids return true.
                                    return@setOnMenuItemClickListener false
                                }
                            }
                            true
                        }

                        show()
                    }
                }
            }

        }

        if (holder is VideoLocalSelectVideoHolder) {
            val video = videos[position]
            holder.binding.run {
                val tvSelectName = videoNameText
                val imgSelectImage = checkImage
                val view = root

                tvSelectName.text = video.title
                videoInfoText.text = PlaylistUtils.formatSizeMb(video.fileSize)
                // Chooser rows load the same thumbnail so the picture matches the normal list.
                Glide.with(view.context)
                    .load(video.path)
                    .placeholder(R.drawable.default_video_art)
                    .into(videoImage)
                // Both branches set the icon so a recycled row cannot show the previous item's
                // state.
                if (selectedVideos.containsVideo(video)) {
                    imgSelectImage.setImageResource(R.drawable.ic_check_black)
                } else {
                    imgSelectImage.setImageResource(R.drawable.custom_checkbox_unchecked)
                }
                // Toggles the entity, rebinds only this row so its icon is redrawn from
                // selectedVideos, and then tells the listener, so it sees the updated selection.
                view.setOnClickListener {
                    // toggle the item in the selection and refresh its row
                    if (selectedVideos.containsVideo(video)) {
                        selectedVideos.remove(video)
                    } else {
                        selectedVideos.add(video)
                    }
                    notifyItemChanged(position)
                    listener.onSelectionChanged()
                }
            }

        }
    }

    /**
     * Chooser row holder carrying only the binding; selection logic runs in onBindViewHolder
     * against the adapter's own fields.
     */
    inner class VideoLocalSelectVideoHolder(val binding: ItemVideoChooserBinding) :
        RecyclerView.ViewHolder(binding.root)
}
