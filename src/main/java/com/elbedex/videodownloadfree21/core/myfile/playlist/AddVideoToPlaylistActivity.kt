/*
 * Lets the user pick local videos that are not yet in a playlist and add them to it. onCreate puts
 * the adapter in select mode and starts a local video scan; its callback runs loadPlaylistVideos
 * on the IO dispatcher, which reads the playlist from Room, filters the videos and fills the
 * adapter on the main thread. Select-all and the adapter's selection callback both lead to
 * onSelectionChanged, which keeps the title, the Add button and the select-all icon in step. Add
 * runs addSelectedVideosToPlaylist, which relies on videoPlaylist having been set by the earlier
 * load.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.aldevik.logeventlib.LogEventLibs
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.base.BaseActivity
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.VideoLocalAdapter
import com.elbedex.videodownloadfree21.data.local.AppRoomDB
import com.elbedex.videodownloadfree21.data.model.VideoPlaylist
import com.elbedex.videodownloadfree21.databinding.ActivityAddVideoToPlaylistBinding
import com.elbedex.videodownloadfree21.utils.playlist.containsVideo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddVideoToPlaylistActivity : BaseActivity<ActivityAddVideoToPlaylistBinding>(),
    VideoLocalAdapter.ItemVideoLocalListener {

    /**
     * Set in loadPlaylistVideos; addSelectedVideosToPlaylist appends to and saves this same
     * instance rather than reloading it.
     */
    lateinit var videoPlaylist: VideoPlaylist
    /**
     * Falls back to 0 when the caller passes no "id" extra.
     */
    private val playlistId by lazy { intent.getLongExtra("id", defaultPosition.toLong()) }
    @JvmField
    val adapter = VideoLocalAdapter(this)
    private val database by lazy { AppRoomDB.getDatabase(this) }
    companion object {
        const val defaultPosition = 0
    }

    override fun createBinding(): ActivityAddVideoToPlaylistBinding {
        return ActivityAddVideoToPlaylistBinding.inflate(layoutInflater)
    }

    override fun initViews() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogEventLibs.trackActivityOpened("AddVideoToPlaylistActivity")
        adapter.isSelectMode = true
        binding!!.recyclerViewVideo.adapter = adapter
        // The title is the selection count plus the localized "selected" text, for example "3
        // selected"; onSelectionChanged rebuilds it the same way.
        binding!!.toolbarAddVideo.title = adapter.selectedVideos.size.toString() + " " + getString(R.string.selected)
        GetMediaLocal.loadVideoAsync(this, "") {
            // The scan result is cast to ArrayList<VideoEntity>, and the work moves to IO because
            // loadPlaylistVideos queries the database.
            lifecycleScope.launch(Dispatchers.IO) { loadPlaylistVideos(it as ArrayList<VideoEntity>) }
        }
        binding!!.toolbarAddVideo.setNavigationOnClickListener {
            finish()
        }
        binding!!.toolbarAddVideo.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_select_all -> {
                    // Acts as a toggle: with 5 videos and 5 selected the selection is cleared, and
                    // with 2 of 5 selected all 5 become selected; an empty list with no selection
                    // takes the clear branch.
                    if (adapter.videos.size == adapter.selectedVideos.size) {
                        adapter.selectedVideos.clear()
                        menuItem.setIcon(R.drawable.custom_checkbox_unchecked)
                    } else {
                        adapter.selectedVideos.clear()
                        adapter.selectedVideos.addAll(adapter.videos)
                        menuItem.setIcon(R.drawable.ic_check_black)
                    }
                    // Redraws every row's checkbox after the bulk change, then onSelectionChanged
                    // updates the title, the button and the icon.
                    adapter.notifyDataSetChanged()
                    onSelectionChanged()
                }
            }
            // Returning true marks every menu click as handled, not only select-all.
            true
        }
        binding!!.textAdd.setOnClickListener{
            lifecycleScope.launch(Dispatchers.IO) {
                addSelectedVideosToPlaylist()
            }
        }

    }

    /**
     * The Add button is enabled only when at least one video is selected. The icon of menu item 0
     * shows checked when the counts match, so an empty list with no selection also shows checked.
     */
    override fun onSelectionChanged() {
        binding!!.toolbarAddVideo.title = adapter.selectedVideos.size.toString() + " " + getString(R.string.selected)
        if (adapter.selectedVideos.size > 0) {
            binding!!.textAdd.setBackgroundResource(R.drawable.custom_ll_locker)
            binding!!.textAdd.isEnabled = true
        } else {
            binding!!.textAdd.setBackgroundResource(R.drawable.bg_disable)
            binding!!.textAdd.isEnabled = false
        }
        if (adapter.videos.size == adapter.selectedVideos.size) {
            binding!!.toolbarAddVideo.menu.getItem(0).setIcon(R.drawable.ic_check_black)
        } else {
            binding!!.toolbarAddVideo.menu.getItem(0).setIcon(R.drawable.custom_checkbox_unchecked)
        }
    }

    /**
     * Called on IO; the adapter list is changed only inside the Main context because RecyclerView
     * updates must run on the main thread.
     */
    suspend fun loadPlaylistVideos(videos: ArrayList<VideoEntity>) {
        val videoPlaylistDAO = database.videoPlaylistDAO()
        // A playlist with this id must exist; a missing one throws before any video is shown.
        videoPlaylist = videoPlaylistDAO.getVideoPlaylistById(playlistId)!!
        // Only offer videos that are not in the playlist yet
        val videosNotInPlaylist = videos.filter { !videoPlaylist.listVideo.containsVideo(it) }
        withContext(Dispatchers.Main) {
            adapter.videos.clear()
            adapter.videos.addAll(videosNotInPlaylist)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Writes the whole playlist back with the selected videos appended. Only then does it report
     * RESULT_OK and close on the main thread, so the caller sees the result after the update call
     * has returned.
     */
    suspend fun addSelectedVideosToPlaylist() {
        videoPlaylist.listVideo.addAll(adapter.selectedVideos)
        val videoPlaylistDAO = database.videoPlaylistDAO()
        videoPlaylistDAO.updateVideoPlaylist(videoPlaylist)
        withContext(Dispatchers.Main) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The remaining listener callbacks are empty because this screen only uses selection.
     */
    override fun onPlay(entity: VideoEntity) {

    }

    override fun onShare(entity: VideoEntity) {
    }

    override fun onDelete(entity: VideoEntity) {
    }

    override fun onRename(entity: VideoEntity) {
    }

    override fun onDetails(entity: VideoEntity) {

    }

    override fun onMoveToVault(entity: VideoEntity) {
    }

    override fun onAddToPlaylist(entity: VideoEntity) {
    }

    override fun onLongClick(entity: VideoEntity) {

    }

    override fun onCheck(entity: VideoEntity) {

    }
}
