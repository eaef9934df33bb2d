/*
 * Routes clicks from many dialogs, bottom sheets, fragments and activities through one listener:
 * each owner passes itself as target along with an action code, and onClick switches on that code
 * and casts target to the type that code expects. Most branches just dismiss or finish the target.
 * Others open a playlist-name dialog, toggle select-all in locker lists, take back one delete
 * entry, open settings or a browser, or pass a star rating on to the rating sheet's listener.
 * Target and code must match, since a wrong pairing fails at the cast.
 */
package com.elbedex.videodownloadfree21.core.alertdialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.bottomsheet.RateAppBottomSheet
import com.elbedex.videodownloadfree21.core.bottomsheet.ThanksBottomSheet
import com.elbedex.videodownloadfree21.core.download.BottomSheetDownloadFragment
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.AudioPlaylistBottomSheet
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistNameListener
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultActivity
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultMusicFragment
import com.elbedex.videodownloadfree21.core.myfile.vault.VaultVideoFragment
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerActivity
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerMusicFragment
import com.elbedex.videodownloadfree21.core.myfile.vault.locker.LockerVideoFragment
import com.elbedex.videodownloadfree21.core.requestupdate.RequestUpdateFragment
import com.elbedex.videodownloadfree21.core.search.SearchResultActivity
import com.elbedex.videodownloadfree21.core.video_chooser.VideoChooserActivity
import com.elbedex.videodownloadfree21.databinding.FragmentLockerMusicBinding
import com.elbedex.videodownloadfree21.databinding.FragmentLockerVideoBinding
import com.elbedex.videodownloadfree21.utils.RateAppUtils
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NoInternetAlertDialog
import com.dormevia.downloadvideobrowserfree.view.alertdialog.NotAvailableWorkspacesAlertDialog
import com.dormevia.downloadvideobrowserfree.view.alertdialog.StoragePermissionAlertDialog
import us.britevel.giga.ui.common.Deleter

/**
 * Target is held untyped so one class can serve every screen; action picks both the branch and the
 * type target is cast to.
 */
class DialogActionClickListener(val target: Any, val action: Int) :
    View.OnClickListener {
    /**
     * Most branches ignore the view, but both playlist branches need v for its context and throw
     * when it is null.
     */
    override fun onClick(v: View?) {
        // Codes 0 to 17 have their own branches; any other value falls to the else branch, which
        // treats target as the request-update fragment.
        when (action) {
            COPYRIGHT_RESTRICTIONS_CLOSE_BUTTON -> {
                (target as CopyrightRestrictionsDialog).dismiss()
            }

            THANKS_ALERT_DIALOG_OK_BUTTON -> {
                (target as ThanksAlertDialog).dismiss()
            }

            VPN_PROXY_ALERT_DIALOG_OK_BUTTON -> {
                (target as VpnProxyAlertDialog).dismiss()
            }

            BOTTOM_SHEET_DOWNLOADING_FRAGMENT_SKIP_AND_DOWNLOAD_BUTTON -> {
                (target as BottomSheetDownloadFragment).dismiss()
            }

            // The audio and video branches differ only in the listener: the audio one is nested in
            // AudioPlaylistBottomSheet, the video one is a top-level class.
            AUDIO_PLAYLIST_BOTTOM_SHEET_NEW_BUTTON -> {
                NewPlaylistAlertDialog(
                    v?.context!!, "", AudioPlaylistBottomSheet.NewPlaylistListener(target as AudioPlaylistBottomSheet)
                ).show()
            }

            VIDEO_PLAYLIST_BOTTOM_SHEET_NEW_BUTTON -> {
                NewPlaylistAlertDialog(
                    v?.context!!, "", VideoPlaylistNameListener(target as VideoPlaylistBottomSheet)
                ).show()
            }

            // Both vault back buttons hand off to the host VaultActivity, so the fragment must be
            // attached to that activity type.
            VAULT_MUSIC_FRAGMENT_BACK_BUTTON -> {
                ((target as VaultMusicFragment).hostActivity as VaultActivity).handleBack()
            }

            VAULT_VIDEO_FRAGMENT_BACK_BUTTON -> {
                ((target as VaultVideoFragment).hostActivity as VaultActivity).handleBack()
            }

            LOCKER_MUSIC_FRAGMENT_CHECKBOX -> {
                (target as LockerMusicFragment).apply {
                    // The flag is flipped first so the loop below drives every item toward the new
                    // state.
                    allSelected = !allSelected
                    (binding as FragmentLockerMusicBinding).imAllItems.setImageResource(
                        if (allSelected) R.drawable.ic_check_cut else R.drawable.custom_checkbox_bg
                    )
                    // Count ends as the number of items whose check actually changed. Example:
                    // with 5 items and 2 checked, select-all gives count 3 and updateLockCount(3);
                    // pressing again clears all 5, so count is 5 and the call is
                    // updateLockCount(-5).
                    var count = 0
                    for (idx in 0 until musics.size) {
                        // Each element must be a MediaObject or the cast throws.
                        val element = musics[idx] as MediaObject
                        if (element.check != allSelected) {
                            count++
                            element.check = allSelected
                            if (element.check) {
                                // Positions are stored as decimal strings, so entries stay tied to
                                // list positions rather than to the media objects.
                                selected.add(idx.toString())
                            } else {
                                selected.remove(idx.toString())
                            }
                        }
                    }
                    // Every row is refreshed, since any subset of them may have changed.
                    adapter.notifyDataSetChanged()
                    (hostActivity as LockerActivity).updateLockCount(if (allSelected) count else -count)
                }
            }

            // The same select-all toggle as the music branch, applied to videos and the video
            // binding.
            LOCKER_VIDEO_FRAGMENT_CHECKBOX -> {
                (target as LockerVideoFragment).apply {
                    allSelected = !allSelected
                    (binding as FragmentLockerVideoBinding).imAllItems.setImageResource(
                        if (allSelected) R.drawable.ic_check_cut else R.drawable.custom_checkbox_bg
                    )
                    var count = 0
                    for (idx in 0 until videos.size) {
                        val element = videos[idx] as MediaObject
                        if (element.check != allSelected) {
                            count++
                            element.check = allSelected
                            if (element.check) {
                                selected.add(idx.toString())
                            } else {
                                selected.remove(idx.toString())
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    (hostActivity as LockerActivity).updateLockCount(if (allSelected) count else -count)
                }
            }

            // Finishes the chooser activity directly rather than going through back navigation.
            VIDEO_CHOOSER_ACTIVITY_BACK_BUTTON -> {
                (target as VideoChooserActivity).finish()
            }

            // Target is typed only as Dialog, so any dialog can use this cancel code.
            DELETE_VIDEO_ITEM_RECYCLER_VIEW_CANCEL_BUTTON -> {
                (target as Dialog).dismiss()
            }

            // Each click takes back exactly one entry, always the one at index 0.
            DELETE_VIDEO_ITEM_RECYCLER_VIEW_DELETE_OK_BUTTON -> {
                (target as Deleter).apply {
                    // The guard ensures removeAt(0) is never called on an empty `items`. On an
                    // empty `items` the click does nothing.
                    if (items.isNotEmpty()) {
                        // The list leaves out the missions still in items, so the refresh shows
                        // the taken-back one again.
                        items.removeAt(0)
                        adapter.refreshState()
                    }
                }
            }

            NO_INTERNET_ALERT_DIALOG_OPEN_NETWORK_BUTTON -> {
                (target as NoInternetAlertDialog).run {
                    // Opens the Wi-Fi settings screen with the dialog's context, which is read
                    // before the dialog is dismissed.
                    context.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                    dismiss()
                }
            }

            NOT_AVAILABLE_WORKSPACES_ALERT_DIALOG_OK_BUTTON -> {
                (target as NotAvailableWorkspacesAlertDialog).dismiss()
            }

            STORAGE_PERMISSION_ALERT_DIALOG_GRANT_PERMISSION_BUTTON -> {
                (target as StoragePermissionAlertDialog).run {
                    // The owner's permission callback runs first, then the dialog closes.
                    onGrantPermission.invoke()
                    dismiss()
                }
            }

            RATE_APP_BOTTOM_SHEET_SEND_BUTTON -> {
                (target as RateAppBottomSheet).run {
                    // A rating of 5.0 calls onFiveStars, and ratings from 1.0 up to below 5 call
                    // onLowRating. Below 1.0, such as an untouched 0, nothing happens and the
                    // sheet stays open. Example: 3.5 goes to onLowRating.
                    val rating = binding.ratingBar.rating
                    if (rating == 5.0f) {
                        // markInteracted runs only when the sheet was built with shouldOpenStore,
                        // and in both branches it comes before the listener call.
                        if (shouldOpenStore) {
                            RateAppUtils.markInteracted(context)
                        }
                        listener.onFiveStars()
                        // Dismissal follows the listener call, so the listener runs while the
                        // sheet is still showing.
                        dismiss()
                    } else if (rating >= 1.0f) {
                        if (shouldOpenStore) {
                            RateAppUtils.markInteracted(context)
                        }
                        listener.onLowRating()
                        dismiss()
                    }
                }
            }


            // Only dismisses; no listener is involved.
            THANKS_BOTTOM_SHEET_OK_BUTTON -> {
                (target as ThanksBottomSheet).dismiss()
            }

            // Request update fragment's browser button
            else -> {
                (target as RequestUpdateFragment).run {
                    // Returns when the fragment has no context or activity, so the non-null
                    // assertion and activity cast below cannot meet null.
                    if (context == null || activity == null) {
                        return
                    }
                    val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                        // The update URL from configEntity is parsed as given.
                        data = Uri.parse(configEntity.updateUrl)
                    }
                    // resolveActivity returns null when no installed app handles the URL, and then
                    // nothing is started, which avoids ActivityNotFoundException.
                    browserIntent.resolveActivity(context!!.packageManager)?.let {
                        startActivity(browserIntent)
                    }
                    (activity as SearchResultActivity).run {
                        binding.fragmentRequestUpdate.visibility = View.GONE
                        // The pop happens synchronously, so the back stack is already updated when
                        // onClick returns.
                        supportFragmentManager.popBackStackImmediate()
                    }
                }
            }
        }
    }

    /**
     * The codes are distinct values from 0 to 17, each matched by one branch above.
     */
    companion object {
        private const val COPYRIGHT_RESTRICTIONS_CLOSE_BUTTON = 0
        private const val THANKS_ALERT_DIALOG_OK_BUTTON = 1
        private const val VPN_PROXY_ALERT_DIALOG_OK_BUTTON = 2
        private const val BOTTOM_SHEET_DOWNLOADING_FRAGMENT_SKIP_AND_DOWNLOAD_BUTTON = 3
        private const val AUDIO_PLAYLIST_BOTTOM_SHEET_NEW_BUTTON = 4
        private const val VIDEO_PLAYLIST_BOTTOM_SHEET_NEW_BUTTON = 5
        private const val VAULT_MUSIC_FRAGMENT_BACK_BUTTON = 6
        private const val VAULT_VIDEO_FRAGMENT_BACK_BUTTON = 7
        private const val LOCKER_MUSIC_FRAGMENT_CHECKBOX = 8
        private const val LOCKER_VIDEO_FRAGMENT_CHECKBOX = 9
        private const val VIDEO_CHOOSER_ACTIVITY_BACK_BUTTON = 10
        private const val DELETE_VIDEO_ITEM_RECYCLER_VIEW_CANCEL_BUTTON = 11
        private const val DELETE_VIDEO_ITEM_RECYCLER_VIEW_DELETE_OK_BUTTON = 12
        private const val NO_INTERNET_ALERT_DIALOG_OPEN_NETWORK_BUTTON = 13
        private const val NOT_AVAILABLE_WORKSPACES_ALERT_DIALOG_OK_BUTTON = 14
        private const val STORAGE_PERMISSION_ALERT_DIALOG_GRANT_PERMISSION_BUTTON = 15
        /**
         * This is the only public code, so RateAppBottomSheet can pass it when wiring its send
         * button.
         */
        const val RATE_APP_BOTTOM_SHEET_SEND_BUTTON = 16
        private const val THANKS_BOTTOM_SHEET_OK_BUTTON = 17
    }
}
