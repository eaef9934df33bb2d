/*
 * Lists the cached audio entries in a two-column grid so they can be checked for locking.
 * initViews creates the list, hands that same list object to LockerMusicsAdapter, then fills it
 * from MyFileMindControl's audio cache. Taps go to LockerMusicItemListener, and the select-all row
 * goes to DialogActionClickListener with code 8. onClearAll, called by the host on destroy,
 * unchecks each non-null entry.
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
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.databinding.FragmentLockerMusicBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;

import java.util.ArrayList;
import java.util.Iterator;

public class LockerMusicFragment extends BaseFragment<FragmentLockerMusicBinding> {
    public ArrayList musics;
    public LockerMusicsAdapter adapter;
    /**
     * State of the select-all toggle; resetCheckState sets it back to false.
     */
    public boolean allSelected;
    public ArrayList selected;

    /**
     * Any required view that is absent makes this hand-built binding throw a NullPointerException
     * naming that view's id. The empty-state layout is wrapped in its own nested binding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_locker_music, null, false);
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
                    id = R.id.rv_locker_musics;
                    RecyclerView rvLockerMusics = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (rvLockerMusics != null) {
                        return new FragmentLockerMusicBinding((LinearLayout) view, imAllItems, listEmptyViewBinding,
                                llAllItems, rvLockerMusics);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        this.musics = new ArrayList();
        this.selected = new ArrayList();
        // The adapter keeps this exact list, so items added to musics below appear in the grid
        // without a copy.
        this.adapter = new LockerMusicsAdapter(this.musics);
        (this.binding).rvLockerMusics.setAdapter(this.adapter);
        (this.binding).rvLockerMusics.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ItemClickSupport.from((this.binding).rvLockerMusics).onItemClickListener = new LockerMusicItemListener(this);
        // addAll copies references only, so check flags set here change the shared audioItems
        // entities too (the cache the audio list fills).
        this.musics.addAll(MyFileMindControl.getInstance().audioItems);
        // Must follow the addAll, because it reads musics.isEmpty() to decide whether the
        // empty-state view shows.
        resetCheckState();

        (this.binding).llAllItems.setOnClickListener(new DialogActionClickListener(this, 8));

    }

    /**
     * Resets only the select-all flag, its icon and the empty-state visibility; per-entity check
     * flags are left to onClearAll.
     */
    public final void resetCheckState() {
        this.allSelected = false;
        (this.binding).imAllItems.setImageResource(R.drawable.custom_checkbox_bg);
        (this.binding).listEmptyView.contentLayout.setVisibility(this.musics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null entries are skipped. Any exception is passed to a_2.D and not rethrown, so a failure
     * here does not stop the host's onDestroy.
     */
    void onClearAll() {
        try {
            Iterator iterator = this.musics.iterator();
            while (iterator.hasNext()) {
                AudioEntity musicEntity = (AudioEntity) iterator.next();
                if (musicEntity != null) {
                    musicEntity.setCheck(false);
                }
            }

        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

    }
}
