/*
 * Click listener that MoreFragment_ViewBinding attaches to the view with id 2131362679; doClick
 * passes the clicked view straight to the held fragment's clickSetting.
 */
package com.elbedex.videodownloadfree21.core.more;

import android.view.View;

import viewbinding.BaseClickListener;

public final class MoreSettingClickListener5 extends BaseClickListener {
  public final MoreFragment fragment;

  public MoreSettingClickListener5(MoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickSetting(view);
  }
}
