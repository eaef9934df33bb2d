package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The browser's address bar (layout_omnibar_toolbar), included in fragment_browser_tab.
 */
public final class LayoutOmnibarToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final ImageView ivHideAddress;

  @NonNull
  public final AutoCompleteTextView edtSearch;

  @NonNull
  public final ImageView cleanEdt;

  @NonNull
  public final ImageView imgReload;

  @NonNull
  public final ImageView browserMenu;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutOmnibarToolbarBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.home = (ImageView) views[0];
    this.llAddress = (LinearLayout) views[1];
    this.ivHideAddress = (ImageView) views[2];
    this.edtSearch = (AutoCompleteTextView) views[3];
    this.cleanEdt = (ImageView) views[4];
    this.imgReload = (ImageView) views[5];
    this.browserMenu = (ImageView) views[6];
    this.progressBar = (ProgressBar) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOmnibarToolbarBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.home, R.id.llAddress, R.id.ivHideAddress, R.id.edtSearch, R.id.cleanEdt,
        R.id.imgReload, R.id.browserMenu, R.id.progressBar};
    return new LayoutOmnibarToolbarBinding((LinearLayout) rootView, RequiredViews.find(rootView, ids));
  }
}
