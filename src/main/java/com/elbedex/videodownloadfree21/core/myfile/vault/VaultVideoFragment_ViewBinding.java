/*
 * Binds two views of the fragment's inflated layout to the target's fields: the video list and the
 * layout shown when the list is empty. No listeners are attached, and unbind does nothing.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.elbedex.videodownloadfree21.R;

public class VaultVideoFragment_ViewBinding implements Unbinder {
  /**
   * The target's fields are assigned directly, so they cannot be private. The source view must
   * already contain both ids when this runs.
   */
  public VaultVideoFragment_ViewBinding(VaultVideoFragment target, View source) {
    target.rcMyFileVideo = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.rcMyFileVideo, "field 'rcMyFileVideo'"), R.id.rcMyFileVideo, "field 'rcMyFileVideo'", RecyclerView.class);
    target.list_empty_view = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.list_empty_view, "field 'list_empty_view'"), R.id.list_empty_view, "field 'list_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
