/*
 * Wires a MainActivity to four views found under a given root view. Each one is looked up by
 * resource id, cast to the widget class the activity field expects, and stored in that field. The
 * description string passed with each lookup names the target field. No click listeners are
 * attached here.
 */
package com.elbedex.videodownloadfree21;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import binding.ViewUtils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.nvMain = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.nv_main, "field 'nvMain'"), R.id.nv_main, "field 'nvMain'", BottomNavigationView.class);
    target.musicController = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.music_controller, "field 'musicController'"), R.id.music_controller, "field 'musicController'", MusicController.class);
    target.sliding = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.sliding, "field 'sliding'"), R.id.sliding, "field 'sliding'", SlidingUpPanelLayout.class);
    target.fragmentSettings = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.fl_container, "field 'fragmentSettings'"), R.id.fl_container, "field 'fragmentSettings'", FragmentContainerView.class);
  }

  /**
   * Left empty, so the activity's four fields keep their views after this call.
   */
  @Override
  public void unbind() {
  }
}
