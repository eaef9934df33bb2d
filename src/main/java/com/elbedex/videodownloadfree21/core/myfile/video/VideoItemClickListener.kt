/*
 * Click listener for one video row. Kind 0 toggles the favorite and updates its icon; any other
 * kind opens a playlist bottom sheet for the video.
 */
package com.elbedex.videodownloadfree21.core.myfile.video

import android.view.View
import android.widget.ImageView
import com.elbedex.videodownloadfree21.R
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity
import com.elbedex.videodownloadfree21.core.myfile.playlist.bottomsheet.VideoPlaylistBottomSheet

class VideoItemClickListener(
    val fragment: AllVideosFragment,
    val video: VideoEntity,
    val icon: ImageView,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0 toggles the favorite state, any other kind opens the playlist sheet
        when (kind) {
            0 -> {
                // The icon is chosen from the state before the toggle, because updateFavorite
                // flips isFavorite later on a background coroutine. A current favorite therefore
                // shows the unfavorite icon.
                if (video.isFavorite) {
                    icon.setImageResource(R.drawable.ic_unfavorite_new)
                } else {
                    icon.setImageResource(R.drawable.ic_favorite_new)
                }
                fragment.viewModel.updateFavorite(fragment.hostActivity, video)
            }
            else -> {
                VideoPlaylistBottomSheet(video, listener = VideoListActionHandler(icon, 10)).show(
                    fragment.getChildFragmentManager(),
                    "MyAppVideoPlaylistBottomSheet"
                )
            }
        }
    }


}
