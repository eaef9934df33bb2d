/*
 * Lists local audio entities in a RecyclerView with three row kinds: one empty-state row when
 * audios is empty, a normal row with a popup action menu, and a checkbox row while isSelectMode is
 * true. getItemViewType picks the kind, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from audios by position. Normal rows forward taps and menu choices to
 * ItemAudioLocalListener. Checkbox rows toggle their entity in selectedAudios, rebind that row and
 * then report onSelectionChanged. Callers fill audios and set isSelectMode directly, then notify
 * the adapter so rows are rebuilt.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.databinding.ItemAudioChooserBinding
import com.elbedex.videodownloadfree21.databinding.ItemMyFileMusicBinding
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding
import com.elbedex.videodownloadfree21.utils.playlist.PlaylistUtils
import com.elbedex.videodownloadfree21.utils.playlist.containsAudio

class AudioLocalAdapter(
    val listener: ItemAudioLocalListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Normal row holder; it keeps the listener passed in by the adapter, and the bound tap and
     * menu handlers call that listener.
     */
    class AudioLocalAudioHolder(
        val binding: ItemMyFileMusicBinding,
        val listener: ItemAudioLocalListener
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks the host implements; row taps and menu choices pass the AudioEntity bound to that
     * row, while onSelectionChanged only signals that selectedAudios has changed.
     */
    interface ItemAudioLocalListener {
        fun onPlay(entity: AudioEntity)
        fun onShare(entity: AudioEntity)
        fun onSelect(entity: AudioEntity, position: Int)
        fun onSelectionChanged()
        fun onMoveToVault(entity: AudioEntity)
        fun onRename(entity: AudioEntity)
        fun onDetails(entity: AudioEntity)
        fun onDelete(entity: AudioEntity)
        fun onAddToPlaylist(entity: AudioEntity)

    }

    /**
     * Read by getItemViewType when rows are bound, so flipping it changes nothing on screen until
     * the adapter is notified, for example with notifyDataSetChanged.
     */
    var isSelectMode: Boolean = false
    /**
     * Entities ticked in select mode; bound rows test membership with containsAudio and taps add
     * or remove the row's entity, and the adapter itself never clears it.
     */
    @JvmField
    val selectedAudios: ArrayList<AudioEntity> = ArrayList()
    /**
     * Builds the holder for the type from getItemViewType: 1 gives the empty view, 3 the checkbox
     * row, and any other value (2 here) the normal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val emptyView = ListEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent)
            EmptyViewHolder(emptyView.root)
        } else if (viewType == 3) {
            // The chooser layout is inflated without attaching it so RecyclerView can add it
            // later; each required child is checked first, so a missing one fails with its
            // resource name.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_audio_chooser, parent, false)

            if (view.findViewById<ImageView>(R.id.img_audio) == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img_audio)}")
            }
            if (view.findViewById<ImageView>(R.id.img_check) == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.img_check)}")
            }
            if (view.findViewById<TextView>(R.id.tv_audio_info) == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_audio_info)}")
            }
            if (view.findViewById<TextView>(R.id.tv_audio_name) == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_audio_name)}")
            }
            AudioLocalSelectAudioHolder(ItemAudioChooserBinding.bind(view))
        } else {
            AudioLocalAudioHolder(
                ItemMyFileMusicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), listener
            )
        }
    }

    /**
     * An empty list still yields one row so the empty-state view can appear: 0 audios give 1 row,
     * 4 audios give 4.
     */
    override fun getItemCount(): Int {
        return if (audios.isNotEmpty()) {
            audios.size
        } else {
            1
        }
    }

    /**
     * Returns the same value for every position: with 4 audios and select mode on, all 4 rows are
     * type 3; with no audios, the single row is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (audios.isNotEmpty()) {
            if (isSelectMode) {
                3
            } else {
                2
            }
        } else 1
    }

    /**
     * Backing data written directly by callers; positions index into it, so the adapter must be
     * notified after any change before rows are rebound.
     */
    @JvmField
    val audios: ArrayList<AudioEntity> = ArrayList()
    /**
     * Dispatches on the holder class; the empty-state holder matches neither branch and needs no
     * binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioLocalAudioHolder) {
            val audio = audios[position]
            holder.binding.run {
                val view = root
                holder.binding.apply {
                    val tvInfo = infoText
                    val tvName = nameText
                    val context = view.context

                    // The playing item is tinted with cl_primary, and other items get the default
                    // colours back, which is needed because recycled views keep the last colour
                    // set on them.
                    if (audio.isCurrentPlaying) {
                        tvName.setTextColor(context.resources.getColor(R.color.cl_primary, null))
                        tvInfo.setTextColor(context.resources.getColor(R.color.cl_primary, null))
                    } else {
                        tvName.setTextColor(context.resources.getColor(R.color.cl_default, null))
                        tvInfo.setTextColor(context.resources.getColor(R.color.cl_text_blur, null))
                    }

                    tvName.text = audio.title
                    tvInfo.text = PlaylistUtils.formatSizeMb(audio.fileSize)

                    // Tapping the row hands the entity and its position to onSelect instead of
                    // starting playback.
                    view.setOnClickListener {
                        holder.listener.onSelect(audio, position)
                    }
                    // A new PopupMenu is built on every tap, anchored to the more icon.
                    moreImage.setOnClickListener { anchor ->
                        PopupMenu(context, anchor).apply {
                            menuInflater.inflate(R.menu.media_more_actions_menu, menu)
                            // Vault and details entries are dropped, so only play, share, add to
                            // playlist, rename and delete reach the listener from this menu.
                            menu.removeItem(R.id.action_exclude_vault)
                            menu.removeItem(R.id.action_details)

                            setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    R.id.action_play -> holder.listener.onPlay(audio)
                                    R.id.action_share -> holder.listener.onShare(audio)

                                    R.id.action_add_playlist -> holder.listener.onAddToPlaylist(audio)
                                    R.id.action_rename -> holder.listener.onRename(audio)
                                    R.id.action_delete -> holder.listener.onDelete(audio)


                                    else -> {
                                        // Unmatched ids return false, so the menu reports the
                                        // click as unhandled; matched ids fall through to true.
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


        }

        if (holder is AudioLocalSelectAudioHolder) {
            val audio = audios[position]
            holder.binding.run {
                val tvSelectName = tvAudioName
                val imgSelectImage = imgCheck

                tvSelectName.text = audio.title
                tvAudioInfo.text = PlaylistUtils.formatSizeMb(audio.fileSize)
                // The icon is set in both branches so a recycled row never keeps the previous
                // item's check state.
                if (selectedAudios.containsAudio(audio)) {
                    imgSelectImage.setImageResource(R.drawable.ic_check_black)
                } else {
                    imgSelectImage.setImageResource(R.drawable.custom_checkbox_unchecked)
                }

                root.setOnClickListener {
                    // toggle the item in the selection and refresh its row
                    if (selectedAudios.containsAudio(audio)) {
                        selectedAudios.remove(audio)
                    } else {
                        selectedAudios.add(audio)
                    }
                    // Rebinding the row redraws its icon from the updated list, and the listener
                    // runs afterwards so it sees the new selection.
                    notifyItemChanged(position)
                    listener.onSelectionChanged()
                }
            }

        }
    }

    /**
     * Checkbox row holder; it carries only the binding, because select-mode taps are handled in
     * onBindViewHolder through the adapter's selectedAudios and listener.
     */
    inner class AudioLocalSelectAudioHolder(val binding: ItemAudioChooserBinding) :
        RecyclerView.ViewHolder(binding.root)
}
