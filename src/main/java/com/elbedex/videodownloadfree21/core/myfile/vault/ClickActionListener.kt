/*
 * Runs one of ten click actions across vault screens, downloads, bookmarks, history and local or
 * playlist media lists, and index picks which. screen holds the fragment, adapter or holder the
 * action works on, and obj holds the extra object: a dialog, an item or an entity. Both are stored
 * as Any and cast in onClick to the types the index expects. Arguments that do not match the index
 * fail with a ClassCastException only when the click happens. position is fixed at construction
 * and passed to the action unchanged.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault

import android.view.View

import com.elbedex.videodownloadfree21.base.BaseFragment
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioPlaylistAdapter
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoPlaylistAdapter
import com.elbedex.videodownloadfree21.data.model.AudioPlaylist
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.FragmentVaultMusicBinding
import com.elbedex.videodownloadfree21.databinding.FragmentVaultVideoBinding
import com.elbedex.videodownloadfree21.utils.playlist.containsAudio
import com.elbedex.videodownloadfree21.utils.playlist.containsVideo
import com.elbedex.videodownloadfree21.utils.playlist.removeAudio
import com.elbedex.videodownloadfree21.utils.playlist.removeVideo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dormevia.downloadvideobrowserfree.download.DownloadItem
import com.dormevia.downloadvideobrowserfree.model.entity.BookmarkItem
import com.dormevia.downloadvideobrowserfree.model.entity.HistoryItem
import com.dormevia.downloadvideobrowserfree.view.bookmarks.adapter.BookmarksAdapter
import com.dormevia.downloadvideobrowserfree.view.history.adapter.HistoryAdapter
import com.dormevia.downloadvideobrowserfree.view.history.adapter.IHistoryOnClickListener
import com.dormevia.downloadvideobrowserfree.view.inprogress.InProgressAdapter

// Click handler shared by several screens and lists; index selects the action to run.
class ClickActionListener : View.OnClickListener {
    /**
     * 0 vault music, 1 vault video, 2 cancel download, 3 bookmark, 4 history more, 5 audio select,
     * 6 audio toggle, 7 audio playlist, 8 video toggle, anything else video playlist.
     */
    private val index : Int
    private val screen : Any
    /**
     * Fixed when the listener is built, so it is the list index the row had at that time.
     */
    private val position : Int
    private val obj : Any

    /**
     * Used by the vault branches: the bottom sheet dialog becomes obj so it can be cancelled after
     * the action.
     */
    constructor(screen:BaseFragment<*>, position: Int, dialog: BottomSheetDialog, index: Int) {
        this.index = index
        this.screen = screen
        this.position = position
        this.obj = dialog
    }

    /**
     * Note the order: index comes before obj here, unlike the first constructor.
     */
    constructor(screen:Any, position: Int, index: Int, obj: Any) {
        this.index = index
        this.screen = screen
        this.obj = obj
        this.position = position
    }


    /**
     * view is used only by branch 4, which dereferences it with !!.
     */
    override fun onClick(view: View?) {
        when(index){
            0->{
                val screen:VaultMusicFragment = screen as VaultMusicFragment
                val dialog = obj as BottomSheetDialog
                // The file moves back before audioList.removeAt, while position still indexes the
                // same entry.
                screen.moveToVault(position)
                screen.audioList.removeAt(position)
                // Called after removal with the same position; the video branch passes true in
                // place of false.
                screen.preferences.deleteFile(position, false)
                (screen.binding as FragmentVaultMusicBinding).listEmptyView.contentLayout.visibility =
                    if (screen.audioList.isEmpty()) View.VISIBLE else View.GONE
                screen.adapter.notifyDataSetChanged()
                // The sheet closes only after the list and the empty layout are updated.
                dialog.cancel()

                // The success dialog shows last, after the list, empty layout and dialog are settled.
                screen.showSuccessDialog()
            }
            1->{
                val screen:VaultVideoFragment = screen as VaultVideoFragment
                val dialog = obj as BottomSheetDialog
                screen.adapter.notifyDataSetChanged()
                // The file moves back before items.removeAt, while position still indexes the same
                // entry.
                screen.moveIntoVault(position)
                screen.items.removeAt(position)
                // Same order as the music branch: move, remove, then delete by the same position.
                screen.preferences.deleteFile(position, true)
                (screen.binding as FragmentVaultVideoBinding).listEmptyView.contentLayout.visibility =
                    if (screen.items.isEmpty()) View.VISIBLE else View.GONE
                dialog.cancel()

                screen.showSuccessDialog()
            }
            // Hands the download item and its position to the adapter's own cancel logic.
            2-> (screen as InProgressAdapter).cancel(obj as DownloadItem, position)
            3->{
                val adapter = screen as BookmarksAdapter
                val item = obj as BookmarkItem
                // Forwards to the adapter's click listener with the bound bookmark and position.
                adapter.clickListener.onItemClick(item, position)
            }
            4->{
                val adapter = screen as HistoryAdapter
                val item = obj as HistoryItem
                val listener: IHistoryOnClickListener = adapter.listener
                // The clicked view goes along to onMoreClick, and a null view throws here.
                listener.onMoreClick(item, position, view!!)
            }
            5->{
                val holder = screen as AudioLocalAdapter.AudioLocalAudioHolder
                val entity = obj as AudioEntity
                // Forwards the entity to the holder's listener without touching any selection
                // state.
                holder.listener.onSelect(entity, position)
            }
            6->{
                val adapter = screen as AudioLocalAdapter
                val entity = obj as AudioEntity
                val selected = adapter.selectedAudios
                // Toggles membership: an already selected entity is removed, any other is added.
                if (selected.containsAudio(entity)) {
                    selected.removeAudio(entity)
                } else {
                    selected.add(entity)
                }
                // Only this row is redrawn, and onSelectionChanged runs after the set has changed,
                // so the listener sees the new selection.
                adapter.notifyItemChanged(position)
                adapter.listener.onSelectionChanged()
            }
            7->{
                val holder = screen as AudioPlaylistAdapter.AudioPlaylistAudioHolder
                val playlist = obj as AudioPlaylist
                // Invokes the playlist holder's callback with the bound playlist and position.
                holder.onItemClick.invoke(playlist, position)
            }
            8->{
                val adapter = screen as VideoLocalAdapter
                val entity = obj as VideoEntity
                val selected = adapter.selectedVideos
                // Same toggle as branch 6, applied to the adapter's selected videos.
                if (selected.containsVideo(entity)) {
                    selected.removeVideo(entity)
                } else {
                    selected.add(entity)
                }
                adapter.notifyItemChanged(position)
                adapter.listener.onSelectionChanged()
            }
            else->{
                // Reached by every index outside 0 to 8, negatives included, so those must pass a
                // video playlist holder and playlist.
                val holder = screen as VideoPlaylistAdapter.VideoPlaylistVideoHolder
                val playlist = obj as VideoPlaylist
                holder.onItemClick.invoke(playlist, position)
            }
        }
    }
}
