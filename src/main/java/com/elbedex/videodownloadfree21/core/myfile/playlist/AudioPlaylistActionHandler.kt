/*
 * Handles the audio playlist screen's toolbar menu, its returned activity results and
 * music-controller refreshes for an AudioPlaylistActivity, reading and driving that activity's
 * state and holding none of its own. A menu click does one of four things: it builds a sort dialog
 * whose four options each hand the dialog and a fixed index to AudioSortOptionListener, opens
 * AddAudioToPlaylistActivity with the playlist id, opens a rename dialog seeded with the playlist
 * title, or asks whether to delete the playlist and leaves the yes answer to
 * PlaylistConfirmListener. When a result comes back, the activity reloads its data before other
 * screens are told over EventBus to refresh.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.obnerex.player.CancelDialogClickListener
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.alertdialog.NewPlaylistAlertDialog
import com.elbedex.videodownloadfree21.databinding.DialogSortDownloadedBinding
import com.elbedex.videodownloadfree21.service.music.MusicController
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import org.greenrobot.eventbus.EventBus

/**
 * One instance serves as three callbacks at once, so the same object can be handed to the music
 * controller, a result launcher and the toolbar.
 */
class AudioPlaylistActionHandler(val activity: AudioPlaylistActivity) :
    MusicController.ITFMusicController,
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener {
    /**
     * Called through MusicController.ITFMusicController; it sets the sliding panel's collapsed
     * height to 0, so no panel strip stays visible.
     */
    override fun onRefresh() {
        activity.binding.slidingLayout.panelHeight = 0
    }

    /**
     * The result's code and data are never read, so a cancelled return and a successful one both
     * reload the list, post REFRESH_AUDIO to EventBus subscribers and log USER_DELETE_AUDIO with
     * an empty bundle, in that order.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.apply {
            getData()
            EventBus.getDefault()
                .post("REFRESH_AUDIO")
            FirebaseEventUtils
                .logItemEvent(this, "USER_DELETE_AUDIO", Bundle())
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_sort -> {
                // The saved choice comes from the activity's preferences and falls back to 0, the
                // A to Z option, when SORT_TYPE_KEY was never written.
                val sortType = activity.pre.getInt(
                    "SORT_TYPE_KEY",
                    0
                )
                val dialog = Dialog(activity, R.style.AlertDialogTheme)
                val dialogRepoBinding = DialogSortDownloadedBinding.inflate(
                    activity.layoutInflater
                )
                dialogRepoBinding.apply {
                    // Highlight the currently selected sort option
                    when (sortType) {
                        3 -> layoutSortOldest
                        2 -> layoutSortNewest
                        1 -> layoutSortZa
                        else -> layoutSortAz
                    }.setBackgroundColor(activity.getColor(R.color.cl_primary))
                    // Indices 0 to 3 here match the highlight mapping above, so a saved 2 lights
                    // up layoutSortNewest and tapping Newest hands 2 to its listener; a saved
                    // value outside 1 to 3 highlights A to Z. All four listeners share this one
                    // dialog instance.
                    layoutSortAz.setOnClickListener(
                        AudioSortOptionListener(
                            activity,
                            dialog,
                            0
                        )
                    )
                    layoutSortZa.setOnClickListener(
                        AudioSortOptionListener(
                            activity,
                            dialog,
                            1
                        )
                    )
                    layoutSortNewest.setOnClickListener(
                        AudioSortOptionListener(
                            activity,
                            dialog,
                            2
                        )
                    )
                    layoutSortOldest.setOnClickListener(
                        AudioSortOptionListener(
                            activity,
                            dialog,
                            3
                        )
                    )
                }
                // The content view is set only after every listener is attached, and show comes
                // last.
                dialog.setContentView(dialogRepoBinding.root)
                dialog.show()
            }
            R.id.item_add_audio -> {
                val intent = Intent(activity, AddAudioToPlaylistActivity::class.java)
                intent.putExtra(
                    "id",
                    activity.audioPlaylist.id
                )
                // Only playlist type 2 waits for a result, with request code 302; any other type
                // starts the add screen without one.
                if (activity.playlistType == 2) {
                    activity.startActivityForResult(intent, 302)
                } else {
                    activity.startActivity(intent)
                }
            }
            R.id.item_rename -> {
                // The current title seeds the dialog, and AudioPlaylistRenameListener receives the
                // name the user enters.
                val dialog = NewPlaylistAlertDialog(
                    activity,
                    activity.audioPlaylist.title,
                    AudioPlaylistRenameListener(activity)
                )
                dialog.show()
            }
            R.id.item_delete -> {
                val dialogBuilder = AlertDialog.Builder(activity)
                dialogBuilder.run {
                    setMessage(R.string.do_you_want_to_delete_this_playlist)
                    setNegativeButton(
                        R.string.cancel,
                        CancelDialogClickListener(3)
                    )
                    // Only the yes button acts on the playlist; it passes mode 0 to
                    // PlaylistConfirmListener, where the video screen passes 1.
                    setPositiveButton(
                        R.string.yes,
                        PlaylistConfirmListener(
                            activity,
                            0
                        )
                    )
                    show()
                }
            }
        }
        // Returning true marks every click as handled, including item ids that none of the
        // branches match.
        return true
    }
}
