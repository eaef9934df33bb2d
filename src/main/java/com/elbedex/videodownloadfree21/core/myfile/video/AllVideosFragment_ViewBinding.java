/*
 * Binds five views of the all-videos fragment to its fields: the recycler view, a progress bar,
 * the empty-list layout, a swipe-refresh container and a LinearLayout named adContainer. No
 * listeners are attached here. Refresh and click handling therefore have to be set up by the
 * fragment after this constructor runs.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;

import binding.ViewFinder;

public class AllVideosFragment_ViewBinding implements Unbinder {
  /**
   * Each field is set by passing the same id to both ViewFinder calls, together with a description
   * string naming the field. The class argument gives the type the result is cast to, so it must
   * match the field's declared type.
   */
  public AllVideosFragment_ViewBinding(AllVideosFragment target, View source) {
    target.rcMyFileVideo = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.rcMyFileVideo, "field 'rcMyFileVideo'"), R.id.rcMyFileVideo, "field 'rcMyFileVideo'", RecyclerView.class);
    target.prLoading = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.prLoading, "field 'prLoading'"), R.id.prLoading, "field 'prLoading'", ProgressBar.class);
    target.list_empty_view = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.list_empty_view, "field 'list_empty_view'"), R.id.list_empty_view, "field 'list_empty_view'", LinearLayout.class);
    target.srl = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.srl, "field 'srl'"), R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.adContainer = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.adContainer, "field 'adContainer'"), R.id.adContainer, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
