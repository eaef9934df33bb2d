package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The browser tab (fragment_browser_tab): address bar, suggestions, the page, the floating download
 * button and the full-screen video holder.
 */
public final class FragmentBrowserTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LayoutOmnibarToolbarBinding omnibarToolbar;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final View mtbSecond;

  @NonNull
  public final WebView webView;

  @NonNull
  public final RecyclerView rcSuggestion;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final ProgressBar prDownload;

  @NonNull
  public final View viewDownloadBadge;

  @NonNull
  public final TextView downloadHint;

  @NonNull
  public final ConstraintLayout clFullScreen;

  private FragmentBrowserTabBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.omnibarToolbar = LayoutOmnibarToolbarBinding.bind(views[0]);
    this.rlHome = (RelativeLayout) views[1];
    this.mtbSecond = views[2];
    this.webView = (WebView) views[3];
    this.rcSuggestion = (RecyclerView) views[4];
    this.rlDownload = (RelativeLayout) views[5];
    this.imgDownload = (ImageView) views[6];
    this.prDownload = (ProgressBar) views[7];
    this.viewDownloadBadge = views[8];
    this.downloadHint = (TextView) views[9];
    this.clFullScreen = (ConstraintLayout) views[10];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browser_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserTabBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.omnibarToolbar, R.id.rlHome, R.id.mtbSecond, R.id.webView, R.id.rcSuggestion,
        R.id.rlDownload, R.id.imgDownload, R.id.prDownload, R.id.viewDownloadBadge, R.id.downloadHint,
        R.id.clFullScreen};
    return new FragmentBrowserTabBinding((RelativeLayout) rootView, RequiredViews.find(rootView, ids));
  }
}
