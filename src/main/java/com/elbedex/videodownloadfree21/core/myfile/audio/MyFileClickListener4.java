/*
 * Click listener that AudioFragment_ViewBinding attaches to the imgChoseFile view; doClick passes
 * the clicked view straight to the held fragment's clickMyFile.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import viewbinding.BaseClickListener;

public final class MyFileClickListener4 extends BaseClickListener {
  public final AudioFragment fragment;

  public MyFileClickListener4(AudioFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clickMyFile(view);
  }
}
