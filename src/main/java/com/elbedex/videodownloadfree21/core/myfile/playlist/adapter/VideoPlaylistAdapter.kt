/*
 * Shows video playlists in a RecyclerView, or a single empty-state row when there are none.
 * setPlaylists replaces the adapter's list and redraws everything. getItemCount and
 * getItemViewType both switch on whether that list is empty, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder fills each playlist row with a cover image picked by the saved
 * sort setting, a title and a video count. It also routes row clicks to the callback given to the
 * constructor.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.ItemVideoPlaylistBinding
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding

/**
 * Callback for a playlist row click: gets the playlist and the position it had when the row was
 * bound.
 */
typealias OnItemClick = (item: VideoPlaylist, position : Int) -> Unit

class VideoPlaylistAdapter(
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setPlaylists copies the caller's elements into this list, so later changes to the caller's
     * list show only after setPlaylists is called again.
     */
    private val playlists = ArrayList<VideoPlaylist>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPlaylists(playlists: List<VideoPlaylist>) {
        this.playlists.clear()
        this.playlists.addAll(playlists)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the empty-state row appears: 0 playlists gives
        // 1, 3 playlists give 3.
        return if (playlists.size > 0) {
            playlists.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on emptiness, never on position: 1 is the empty row, 2 is a
        // playlist row.
        return if (playlists.size > 0) 2 else 1
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-state holder has nothing to bind, so only playlist rows are filled.
        if (holder is VideoPlaylistVideoHolder) {
            val videoPlaylist = playlists[position]
            val videos = videoPlaylist.listVideo
            holder.binding.apply {
                val context = root.context
                // The sort is read on every bind, so a changed setting applies the next time a row
                // is bound.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("PLAYLIST_PREF", Context.MODE_PRIVATE)
                val sort = sharedPreferences.getInt("SORT_TYPE_KEY", 0)
                val videoPath: String
                // A playlist without videos has no video to take a cover from, so no path is
                // chosen.
                if (videos.isEmpty()) {
                    videoPath = ""
                } else {
                    // 1: name descending, 2: newest first, 3: oldest first, otherwise name ascending
                    videoPath = when (sort) {
                        1 -> {
                            // The !! cannot fail here because the list was checked to be
                            // non-empty.
                            videos.maxByOrNull { it.title }!!.path
                        }

                        2 -> {
                            // Example: videos modified at 10 and 20 with sort 2 give the path of
                            // the one at 20.
                            videos.maxByOrNull { it.timeModified }!!.path
                        }

                        3 -> {
                            videos.minByOrNull { it.timeModified }!!.path
                        }

                        else -> {
                            videos.minByOrNull { it.title }!!.path
                        }
                    }
                }

                Glide.with(context)
                    .load(videoPath)
                    .placeholder(R.drawable.default_video_art)
                    .into(imageAvatar)

                // The favorites playlist is stored under a fixed untranslatable title and shown
                // with the localized favorite string; other titles are shown as stored.
                if (videoPlaylist.title == context.getString(R.string.favorite_untranslatable)) {
                    textTitle.setText(R.string.favorite)
                } else {
                    textTitle.text = videoPlaylist.title
                }

                // Example: 3 videos give "3 " followed by the txt_video string.
                textVideoCount.text = videos.size.toString() + " " + root.context.getString(R.string.txt_video)

                root.setOnClickListener {
                    // position is the one captured at bind time and is passed on as is.
                    holder.onItemClick.invoke(videoPlaylist, position)
                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gets the empty view; every other type gets a playlist row.
        return if (viewType == 1) {
            val binding = ListEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            EmptyViewHolder(binding.root)

        } else {
            val binding =
                ItemVideoPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoPlaylistVideoHolder(binding, onItemClick)
        }

    }

    companion object

    /**
     * Holds the row binding and the click callback, so bind code can reach both through the
     * holder.
     */
    class VideoPlaylistVideoHolder(
        val binding: ItemVideoPlaylistBinding,
        val onItemClick: OnItemClick
    ) : RecyclerView.ViewHolder(binding.root)

}
