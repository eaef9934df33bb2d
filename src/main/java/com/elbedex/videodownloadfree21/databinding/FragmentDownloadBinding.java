package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the Download tab: app bar with the menu button, the pager, and the banner container
 * at the bottom.
 */
public final class FragmentDownloadBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView imgMore;
    public final DisableViewPager vpMyFile;
    public final LinearLayout bottomContainer;
    public final FrameLayout adView;
    /** Stands in the banner's place until a banner loads. */
    public final View contentView;

    public FragmentDownloadBinding(View root) {
        this.rootView = (CoordinatorLayout) root;
        this.appBar = root.findViewById(R.id.app_bar);
        this.imgMore = root.findViewById(R.id.img_more);
        this.vpMyFile = root.findViewById(R.id.vp_download);
        this.bottomContainer = root.findViewById(R.id.bottom_container);
        this.adView = root.findViewById(R.id.ad_view);
        this.contentView = root.findViewById(R.id.content_view);
    }

    public static FragmentDownloadBinding inflate(LayoutInflater inflater) {
        return new FragmentDownloadBinding(inflater.inflate(R.layout.fragment_download, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
