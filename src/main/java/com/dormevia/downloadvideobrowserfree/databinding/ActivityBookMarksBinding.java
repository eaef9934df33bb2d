package com.dormevia.downloadvideobrowserfree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dormevia.downloadvideobrowserfree.R;

/**
 * The bookmarks screen (activity_book_marks): toolbar, search bar, the list and its empty state.
 */
public final class ActivityBookMarksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final TextView noData;

  private ActivityBookMarksBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imgBack = (ImageView) views[0];
    this.icSearch = (ImageView) views[1];
    this.clearAll = (TextView) views[2];
    this.rlToolBar = (RelativeLayout) views[3];
    this.rlSearch = (RelativeLayout) views[4];
    this.icClose = (ImageView) views[5];
    this.edtSearch = (EditText) views[6];
    this.rvBookmarks = (RecyclerView) views[7];
    this.noData = (TextView) views[8];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookMarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_marks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookMarksBinding bind(@NonNull View rootView) {
    return new ActivityBookMarksBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.imgBack, R.id.icSearch, R.id.clearAll, R.id.rlToolBar, R.id.rlSearch, R.id.icClose,
        R.id.edtSearch, R.id.rvBookmarks, R.id.noData));
  }
}
