/*
 * Mirrors the music binding for the locker video fragment. It assigns the empty-list layout, an
 * image, a clickable row and a recycler view to the target. Clicks on the row are forwarded to
 * clickLockerVideos. The row is also held in this binding's final field.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault.locker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class LockerVideoFragment_ViewBinding implements Unbinder {
  public final View llAllItems;

  public LockerVideoFragment_ViewBinding(final LockerVideoFragment target, View source) {
    target.list_empty_view = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.list_empty_view, "field 'list_empty_view'"), R.id.list_empty_view, "field 'list_empty_view'", LinearLayout.class);
    target.imAllItems = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.imAllItems, "field 'imAllItems'"), R.id.imAllItems, "field 'imAllItems'", ImageView.class);
    View view;
    // The row is looked up once and used three times: cast into the target's LinearLayout field,
    // stored uncast in llAllItems, and given a listener that calls clickLockerVideos with the
    // clicked view.
    view = ViewFinder.findRequiredView(source, R.id.llAllItems, "field 'llAllItems' and method 'clickLockerVideos'");
    target.llAllItems = ViewFinder.castRequiredView(view, R.id.llAllItems, "field 'llAllItems'", LinearLayout.class);
    llAllItems = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLockerVideos(v);
      }
    });
    // The video list is bound without a listener, so item handling stays with whatever the
    // fragment attaches to it later.
    target.rvLockerVideos = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.rvLockerVideos, "field 'rvLockerVideos'"), R.id.rvLockerVideos, "field 'rvLockerVideos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
