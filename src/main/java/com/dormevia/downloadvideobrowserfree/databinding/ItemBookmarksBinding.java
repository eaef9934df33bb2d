package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * One bookmark row (item_bookmarks).
 */
public final class ItemBookmarksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUrl;

  @NonNull
  public final ImageView icDeleteBookmark;

  private ItemBookmarksBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.itemLayout = (RelativeLayout) views[0];
    this.imgIcon = (ImageView) views[1];
    this.txtTitle = (TextView) views[2];
    this.txtUrl = (TextView) views[3];
    this.icDeleteBookmark = (ImageView) views[4];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookmarksBinding bind(@NonNull View rootView) {
    return new ItemBookmarksBinding((RelativeLayout) rootView, RequiredViews.find(rootView,
        R.id.itemLayout, R.id.imgIcon, R.id.txtTitle, R.id.txtUrl, R.id.icDeleteBookmark));
  }
}
