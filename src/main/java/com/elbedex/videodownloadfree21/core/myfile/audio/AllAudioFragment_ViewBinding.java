/*
 * Binds an AllAudioFragment to its layout by finding five views by id in the root view. Each view
 * is cast to its widget type and stored in the matching fragment field. The fragment is kept as
 * target so that unbind can later set those same five fields back to null.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import viewbinding.ViewUtils;

public class AllAudioFragment_ViewBinding implements Unbinder {
  private AllAudioFragment target;

  public AllAudioFragment_ViewBinding(AllAudioFragment fragment, View view) {
    this.target = fragment;
    fragment.rcMyFileMusic = ViewUtils.cast(ViewUtils.find(view, 2131363072, "field 'rcMyFileMusic'"), 2131363072, "field 'rcMyFileMusic'", RecyclerView.class);
    fragment.list_empty_view = ViewUtils.cast(ViewUtils.find(view, 2131362640, "field 'list_empty_view'"), 2131362640, "field 'list_empty_view'", LinearLayout.class);
    fragment.prLoading = ViewUtils.cast(ViewUtils.find(view, 2131363045, "field 'prLoading'"), 2131363045, "field 'prLoading'", ProgressBar.class);
    fragment.srl = ViewUtils.cast(ViewUtils.find(view, 2131363211, "field 'srl'"), 2131363211, "field 'srl'", SwipeRefreshLayout.class);
    fragment.adContainer = ViewUtils.cast(ViewUtils.find(view, 2131361868, "field 'adContainer'"), 2131361868, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllAudioFragment target = this.target;
    // A null target means unbind has already run, so a second call returns without touching the
    // fragment.
    if (target == null) return;
    // The target is cleared before the fields, so any later call takes the early return above.
    this.target = null;
    target.rcMyFileMusic = null;
    target.list_empty_view = null;
    target.prLoading = null;
    target.srl = null;
    target.adContainer = null;
  }
}
