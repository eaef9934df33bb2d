/*
 * Serves the video playlist screen as its toolbar menu handler, its activity-result callback and
 * the listener for the video-to-MP3 bottom sheet, always working through the VideoPlaylistActivity
 * it was given. Confirming in the bottom sheet opens VideoToMp3Activity straight into converting.
 * Menu items sort, add to, rename or delete the playlist; the sort dialog highlights the saved
 * choice and gives each option a VideoSortOptionListener with an index from 0 to 3. A returned
 * result reloads the screen first, then notifies EventBus subscribers, a receiver of the
 * playing-queue broadcast and analytics.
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
import com.elbedex.videodownloadfree21.core.bottomsheet.NewVideoToMp3BottomSheet
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity
import com.elbedex.videodownloadfree21.databinding.DialogSortDownloadedBinding
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils
import org.greenrobot.eventbus.EventBus

class VideoPlaylistActionHandler(val activity: VideoPlaylistActivity) :
    NewVideoToMp3BottomSheet.Listener,
    ActivityResultCallback<ActivityResult>,
    Toolbar.OnMenuItemClickListener {
    /**
     * The go_to_converting extra is always true here, and the bottom sheet's confirmation is the
     * only path in this handler to VideoToMp3Activity.
     */
    override fun onConfirm() {
        val intent = Intent(activity, VideoToMp3Activity::class.java)
        intent.putExtra("go_to_converting", true)
        activity.startActivity(intent)
    }

    /**
     * The result itself is ignored: getData runs first, then REFRESH_VIDEOS goes to EventBus,
     * ACTION_UPDATE_DELETED_PLAYING_QUEUE is broadcast as a plain action Intent, and a
     * USER_DELETE_VIDEO event is logged with an empty bundle.
     */
    override fun onActivityResult(result: ActivityResult) {
        activity.apply {
            getData()
            EventBus.getDefault().post("REFRESH_VIDEOS")
            sendBroadcast(Intent("ACTION_UPDATE_DELETED_PLAYING_QUEUE"))
            FirebaseEventUtils
                .logItemEvent(this, "USER_DELETE_VIDEO", Bundle())
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_sort -> {
                // Unlike on the audio screen, the preferences come from getSharedPrefs(); a
                // missing SORT_TYPE_KEY yields 0, so A to Z is highlighted.
                val sortType = activity.getSharedPrefs().getInt(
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
                    // Each option passes the same index the highlight uses, so Oldest passes 3 and
                    // a saved 3 lights layoutSortOldest; every listener also receives this dialog.
                    layoutSortAz.setOnClickListener(
                        VideoSortOptionListener(
                            activity,
                            dialog,
                            0
                        )
                    )
                    layoutSortZa.setOnClickListener(
                        VideoSortOptionListener(
                            activity,
                            dialog,
                            1
                        )
                    )
                    layoutSortNewest.setOnClickListener(
                        VideoSortOptionListener(
                            activity,
                            dialog,
                            2
                        )
                    )
                    layoutSortOldest.setOnClickListener(
                        VideoSortOptionListener(
                            activity,
                            dialog,
                            3
                        )
                    )
                }
                // The binding's root becomes the content only once all four listeners are wired.
                dialog.setContentView(dialogRepoBinding.root)
                dialog.show()
            }
            R.id.item_add_video -> {
                val intent = Intent(activity, AddVideoToPlaylistActivity::class.java)
                // The playlist id travels under the extra id, which AddVideoToPlaylistLazyProvider
                // in mode 0 reads back with a default of 0.
                intent.putExtra(
                    "id",
                    activity.videoPlaylist.id
                )
                // Every video playlist opens the add screen for a result with request code 302,
                // whereas the audio screen does so only for type 2.
                activity.startActivityForResult(intent, 302)
            }
            R.id.item_rename -> {
                // The current title is passed to the dialog, which reports to
                // PlaylistNameListener.
                val dialog = NewPlaylistAlertDialog(
                    activity,
                    activity.videoPlaylist.title,
                    PlaylistNameListener(activity)
                )
                dialog.show()
            }
            R.id.item_delete -> {
                val dialogBuilder = AlertDialog.Builder(activity)
                dialogBuilder.run {
                    setMessage(R.string.do_you_want_to_delete_this_playlist)
                    setNegativeButton(
                        R.string.cancel,
                        CancelDialogClickListener(4)
                    )
                    // The yes button hands the activity and mode 1 to PlaylistConfirmListener,
                    // where the audio screen passes 0; cancel likewise uses
                    // CancelDialogClickListener(4) against 3 there.
                    setPositiveButton(
                        R.string.yes,
                        PlaylistConfirmListener(
                            activity,
                            1
                        )
                    )
                    show()
                }
            }
        }
        // Returning true marks every id as handled, matched or not.
        return true
    }
}
