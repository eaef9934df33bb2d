/*
 * Sends a click on a list row's control to the right adapter, chosen by an integer type fixed at
 * construction. Types 0 and 1 pass the stored position to the audio or video adapter's menu
 * callback. Type 2 toggles a video in a VideosChooserFragment, updates that fragment's
 * selectedVideos list and summary views, then redraws the row. Any other type selects the position
 * in a QualityAdapter. The adapter is kept as a plain RecyclerView.Adapter and cast for each type,
 * so the type and the adapter class must match or the cast throws.
 */
package com.elbedex.videodownloadfree21.core.myfile.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.core.videotomp3.videoschooser.VideosChooserAdapter;
import com.elbedex.videodownloadfree21.core.videotomp3.videoschooser.VideosChooserFragment;
import com.elbedex.videodownloadfree21.core.videotomp3.videoschooser.VideosChooserItem;
import com.dormevia.downloadvideobrowserfree.view.browser.adapter.QualityAdapter;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int type;

    /**
     * The arguments are adapter, position, then type; for example, new
     * ItemClickListener(audioAdapter, 3, 0) opens the menu for audio row 3.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.position = i;
    }
    @Override
    public final void onClick(View view) {

        switch(this.type) {
            case 0:
                final MyFileAudioAdapter audioAdapter = (MyFileAudioAdapter) this.adapter;
                final int audioPosition = this.position;
                // clickListener must already be set on the adapter, or this call throws.
                audioAdapter.clickListener.onMenuClick(audioPosition);
                return;
            case 1:
                MyFileVideoAdapter videoAdapter = (MyFileVideoAdapter) this.adapter;
                int videoPosition = this.position;
                videoAdapter.clickListener.onMenuClick(videoPosition);
                return;
            case 2:
                VideosChooserAdapter chooserAdapter = (VideosChooserAdapter) this.adapter;
                int index = this.position;
                VideosChooserFragment fragment = chooserAdapter.listener.fragment;
                // Reads the row's current flag and inverts it, so one click selects the video and
                // the next click deselects it.
                boolean selected = !((VideosChooserItem) fragment.videos.get(index)).selected;

                ((VideosChooserItem) fragment.videos.get(index)).selected = selected;
                MediaObject video = ((VideosChooserItem) fragment.videos.get(index)).video;
                if (selected) {
                    // Adds the row's MediaObject; later casts to VideoEntity require it to be a
                    // VideoEntity at runtime.
                    fragment.selectedVideos.add(video);
                } else {
                    // Removes only the first entry whose path equals the toggled video's path, so
                    // entries are matched by path rather than by object identity.
                    for (int i = 0; i < fragment.selectedVideos.size(); i++) {
                        if (((VideoEntity) fragment.selectedVideos.get(i)).getPath().equals(video.getPath())) {
                            fragment.selectedVideos.remove(i);
                            break;
                        }
                    }
                }
                // With nothing selected, the thumbnail and the convert control are hidden and the
                // label shows the none-selected string.
                if (fragment.selectedVideos.isEmpty()) {
                    fragment.binding.imgThumbnail.setVisibility(View.GONE);
                    fragment.binding.tvConvert.setVisibility(View.GONE);
                    fragment.binding.tvSelected.setText(R.string.none_selected);
                } else {
                    // Visibility is restored only when the thumbnail is hidden, which happens
                    // after the selection last became empty.
                    if (fragment.binding.imgThumbnail.getVisibility() == View.GONE) {
                        fragment.binding.imgThumbnail.setVisibility(View.VISIBLE);
                        fragment.binding.tvConvert.setVisibility(View.VISIBLE);
                    }
                    // Uses the singular string for exactly one: 1 of 10 shows "1/10" plus
                    // item_selected, while 3 of 10 shows "3/10" plus items_selected.
                    if (fragment.selectedVideos.size() == 1) {
                        fragment.binding.tvSelected.setText(fragment.selectedVideos.size() + "/" + fragment.videos.size() + " " + fragment.getString(R.string.item_selected));
                    } else {
                        fragment.binding.tvSelected.setText(fragment.selectedVideos.size() + "/" + fragment.videos.size() + " " + fragment.getString(R.string.items_selected));
                    }
                    fragment.binding.tvCount.setText(String.valueOf(fragment.selectedVideos.size()));
                    // getContext returns null when the fragment is not attached, and the thumbnail
                    // load is skipped in that case.
                    if (fragment.getContext() != null) {
                        Glide.with(fragment.getContext()).load(((VideoEntity) android.support.v4.media.a_2.d(1, fragment.selectedVideos)).getPath()).placeholder(R.drawable.default_video_art).transform(new CenterCrop()).into(fragment.binding.imgThumbnail);
                    }
                }

                // Redraws only the toggled row so that its new selected state shows.
                fragment.adapter.notifyItemChanged(index);
                return;
            default:
                ((QualityAdapter) this.adapter).select(this.position);
                return;
        }
    }

    /**
     * Fixes the type to 2 so clicks take the chooser branch; position indexes fragment.videos.
     */
    public ItemClickListener(VideosChooserAdapter adapter, VideosChooserItem item, int position) {
        this.type = 2;
        this.adapter = adapter;
        this.position = position;
    }
}
