/*
 * Lists the cached video entries in a two-column grid for picking which to lock. initViews creates
 * the list, gives that same list to LockerVideosAdapter, then copies in MyFileMindControl's video
 * cache. Taps go to LockerVideoItemListener, and the select-all row goes to
 * DialogActionClickListener with code 9. onClearAll, invoked from the host's onDestroy, unchecks
 * every listed video.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.FragmentLockerVideoBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

import java.util.ArrayList;
import java.util.Iterator;

public class LockerVideoFragment extends BaseFragment<FragmentLockerVideoBinding> {
    public LockerVideosAdapter adapter;
    /**
     * Select-all state; resetCheckState sets it back to false.
     */
    public boolean allSelected;
    public ArrayList selected;
    public ArrayList videos;

    /**
     * The binding is built by hand. If any required view is missing, a NullPointerException names
     * its id; the empty-state layout gets its own nested binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_locker_video, null, false);
        int id = R.id.im_all_items;
        ImageView imAllItems = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imAllItems != null) {
            id = R.id.list_empty_view;
            View listEmptyView = ViewBindings.findChildViewById(view, id);
            if (listEmptyView != null) {
                ListEmptyViewBinding listEmptyViewBinding = ListEmptyViewBinding.bind(listEmptyView);
                id = R.id.ll_all_items;
                LinearLayout llAllItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (llAllItems != null) {
                    id = R.id.rv_locker_videos;
                    RecyclerView rvLockerVideos = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (rvLockerVideos != null) {
                        return new FragmentLockerVideoBinding((LinearLayout) view, imAllItems, listEmptyViewBinding,
                                llAllItems, rvLockerVideos);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        this.videos = new ArrayList();
        this.selected = new ArrayList();
        // The adapter holds this same list object, so the addAll below fills the grid directly.
        this.adapter = new LockerVideosAdapter(this.videos);
        (this.binding).rvLockerVideos.setAdapter(this.adapter);
        (this.binding).rvLockerVideos.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ItemClickSupport.from((this.binding).rvLockerVideos).onItemClickListener = new LockerVideoItemListener(this);
        // addAll copies references only, so check flags set here change the shared videoItems
        // entities (the cache the video list fills).
        this.videos.addAll(MyFileMindControl.getInstance().videoItems);
        // Runs after addAll because it shows the empty-state layout only when videos is still
        // empty, for example when the cache holds no videos.
        resetCheckState();

        (this.binding).llAllItems.setOnClickListener(new DialogActionClickListener(this, 9));

    }

    /**
     * Touches only the select-all flag, its icon and the empty-state visibility; per-video check
     * flags are left to onClearAll.
     */
    public final void resetCheckState() {
        this.allSelected = false;
        (this.binding).imAllItems.setImageResource(R.drawable.custom_checkbox_bg);
        (this.binding).listEmptyView.contentLayout.setVisibility(this.videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Every listed VideoEntity is unchecked. An exception goes to a_2.D and is not rethrown, so
     * the caller's teardown carries on.
     */
    void onClearAll() {
        try {
            ArrayList videoList = this.videos;
            Iterator iterator = videoList.iterator();
            while (iterator.hasNext()) {
                VideoEntity posterItem = (VideoEntity) iterator.next();
                posterItem.setCheck(false);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }
}
