/*
 * Handles taps on an audio row's icon. Action type 0 toggles the favorite state: it swaps the icon
 * at once and leaves saving to the fragment's view model. Any other action type opens a bottom
 * sheet for moving the item into a playlist.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio

import android.view.View
import android.widget.ImageView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.AudioPlaylistBottomSheet

class AudioItemFavoriteClickListener(
    private val fragment: AllAudioFragment,
    private val entity: AudioEntity,
    private val imageView: ImageView,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // The icon is chosen from the flag before updateFavorite flips it in the
                // background, so it already shows the state the item is about to have.
                if (entity.isFavorite) {
                    imageView.setImageResource(R.drawable.ic_unfavorite_new)
                } else {
                    imageView.setImageResource(R.drawable.ic_favorite_new)
                }
                fragment.viewModel.updateFavorite(
                    context = fragment.hostActivity,
                    audioItem = entity
                )
            }

            else -> {
                val moveToPlaylistFragment = AudioPlaylistBottomSheet(
                    audioLocal = entity,
                    listener = AudioListCallbacks(imageView, 8)
                )
                // The sheet goes through childFragmentManager, so it belongs to the fragment
                // rather than the activity.
                moveToPlaylistFragment.show(
                    fragment.childFragmentManager,
                    "MyAppAudioPlaylistBottomSheet"
                )
            }
        }
    }
}
