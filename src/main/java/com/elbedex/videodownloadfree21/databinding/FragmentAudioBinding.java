package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the audio tab host: toolbar, three sub-tabs, the search overlay and the banner slot.
 * adView holds the loaded banner inside bannerContainer; contentView is the placeholder shown there
 * until a banner loads.
 */
public final class FragmentAudioBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final TextView tvTitleMyFiles;
    public final ImageView imgSearch;
    public final ImageView imgLock;
    public final ImageView imgChoseFile;
    public final ImageView imgMore;
    public final ImageView imClearCheck;
    public final TabLayout tlMyFile;
    public final DisableViewPager vpMyFile;
    public final FrameLayout bannerContainer;
    public final FrameLayout adView;
    public final View contentView;
    public final FrameLayout childContainer;

    public FragmentAudioBinding(@NonNull CoordinatorLayout rootView, AppBarLayout appBar, TextView tvTitleMyFiles, ImageView imgSearch, ImageView imgLock, ImageView imgChoseFile, ImageView imgMore, ImageView imClearCheck, TabLayout tlMyFile, DisableViewPager vpMyFile, FrameLayout bannerContainer, FrameLayout adView, View contentView, FrameLayout childContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tvTitleMyFiles = tvTitleMyFiles;
        this.imgSearch = imgSearch;
        this.imgLock = imgLock;
        this.imgChoseFile = imgChoseFile;
        this.imgMore = imgMore;
        this.imClearCheck = imClearCheck;
        this.tlMyFile = tlMyFile;
        this.vpMyFile = vpMyFile;
        this.bannerContainer = bannerContainer;
        this.adView = adView;
        this.contentView = contentView;
        this.childContainer = childContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.fragment_audio, null, false);
        int[] ids = {R.id.app_bar, R.id.tv_title_my_files, R.id.img_search, R.id.img_lock, R.id.img_chose_file, R.id.img_more, R.id.im_clear_check, R.id.tl_my_file, R.id.vp_my_file, R.id.banner_container, R.id.ad_view, R.id.content_view, R.id.fragment_search_local};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentAudioBinding((CoordinatorLayout) root, (AppBarLayout) views[0], (TextView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5], (ImageView) views[6], (TabLayout) views[7], (DisableViewPager) views[8], (FrameLayout) views[9], (FrameLayout) views[10], views[11], (FrameLayout) views[12]);
    }
}
