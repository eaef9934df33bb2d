/*
 * Click listener that AudioFragment_ViewBinding attaches to the imgSearch view; doClick passes the
 * clicked view straight to the held fragment's clickMyFile.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import viewbinding.BaseClickListener;

public final class MyFileClickListener1 extends BaseClickListener {
  public final AudioFragment fragment;

  public MyFileClickListener1(AudioFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickMyFile(view);
  }
}
