/*
 * Shows audio playlists as clickable rows, with a single empty-state row when there are none.
 * updatePlaylists swaps in a new list and redraws every row. getItemViewType returns 1 for the
 * empty row and 2 otherwise, and onCreateViewHolder builds the matching holder. Each bound row
 * shows the title, with a fixed favorite key replaced by its localized name, plus the number of
 * audios, and a tap passes the playlist and its position to onItemClick.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.databinding.ItemAudioPlaylistBinding
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding

class AudioPlaylistAdapter(val onItemClick: (AudioPlaylist, Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Row holder that carries the click callback the adapter was built with.
     */
    class AudioPlaylistAudioHolder(
        val binding: ItemAudioPlaylistBinding,
        val onItemClick: (AudioPlaylist, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Adapter-owned copy of the data; updatePlaylists is the only method here that writes to it.
     */
    val playlists: ArrayList<AudioPlaylist> = ArrayList()

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the rows;
     * notifyDataSetChanged rebinds every row, including the switch between empty and filled
     * layouts.
     */
    fun updatePlaylists(list: List<AudioPlaylist>) {
        playlists.clear()
        playlists.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val emptyView = ListEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            EmptyViewHolder(emptyView.root)
        } else {

            // Child views are checked in the order image_arrow, image_avatar, text_audio_count,
            // text_title; the first missing one throws with its resource name, and otherwise the
            // view is bound into a holder.
            val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_playlist, parent, false)


            var missingId =  0;
            if (viewHolder.findViewById<View?>(R.id.image_arrow) == null) {
                missingId = R.id.image_arrow
                throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(missingId))
            } else {
                var isMissing = false
                if (viewHolder.findViewById<View?>(R.id.image_avatar) == null) {
                    isMissing = true
                }
                if (isMissing) {
                    missingId = R.id.image_avatar
                    throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(missingId))
                } else if (viewHolder.findViewById<View?>(R.id.text_audio_count) == null) {
                    isMissing = true
                } else {
                    isMissing = false
                }
                if (isMissing) {
                    missingId = R.id.text_audio_count
                    throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(missingId))
                } else {
                    isMissing = if (viewHolder.findViewById<TextView?>(R.id.text_title) == null) {
                        true
                    } else {
                        false
                    }
                    if (isMissing) {
                        missingId = R.id.text_title
                        throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(missingId))
                    } else {
                        AudioPlaylistAudioHolder(
                            ItemAudioPlaylistBinding.bind(viewHolder),
                            onItemClick
                        )
                    }
                }
            }
        }
    }

    /**
     * Never returns 0: no playlists give one empty-state row, three playlists give three rows.
     */
    override fun getItemCount(): Int {
        return if (playlists.size > 0) {
            playlists.size
        } else {
            1
        }
    }

    /**
     * Same type for every position, so the list is either all playlist rows or a single empty row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (playlists.size > 0) {
            2
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioPlaylistAudioHolder) {
            val playlist = playlists[position]
            holder.binding.run {
                val view = root
                val tvTitle = textTitle
                val context = view.context
                // A title equal to the untranslated favorite key is shown as the localized
                // favorite string; any other title is shown as stored.
                if (playlist.title == context.getString(R.string.favorite_untranslatable)) {
                    tvTitle.setText(R.string.favorite)
                } else {
                    tvTitle.text = playlist.title

                }

                // The count text is the size of listAudio followed by a space and the txt_audio
                // string, so 3 entries give "3 " and then that word.
                textAudioCount.text = "${playlist.listAudio.size}" + " " + view.context.getString(R.string.txt_audio)

                // The click hands over the playlist and the position captured when the row was
                // bound.
                view.setOnClickListener {
                    holder.onItemClick(playlist, position)
                }
            }

        }
    }
}
