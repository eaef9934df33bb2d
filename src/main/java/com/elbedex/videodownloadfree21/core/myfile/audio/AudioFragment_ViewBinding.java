/*
 * Binds an AudioFragment to its layout. The constructor fills nine fragment fields with views
 * found by id. For five of those ImageViews it also attaches a listener that forwards taps to
 * clickMyFile. These five views are kept in final fields so that unbind can detach their
 * listeners. unbind clears nothing else, so the fragment's fields keep their views afterwards.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewUtils;

public class AudioFragment_ViewBinding implements Unbinder {
  /**
   * Untyped copies of the five clickable views, needed by unbind. Each one holds the same object
   * as the fragment's matching ImageView field.
   */
  public final View viewImgSearch;
  public final View viewImgLock;
  public final View viewImgMore;
  public final View viewImgChoseFile;
  public final View viewImClearCheck;

  public AudioFragment_ViewBinding(AudioFragment fragment, View view) {
    fragment.tlMyFile = ViewUtils.cast(ViewUtils.find(view, 2131363286, "field 'tlMyFile'"), 2131363286, "field 'tlMyFile'", TabLayout.class);
    fragment.vpMyFile = ViewUtils.cast(ViewUtils.find(view, 2131363480, "field 'vpMyFile'"), 2131363480, "field 'vpMyFile'", DisableViewPager.class);
    View imgSearch;
    // One lookup serves both the field and the listener. The found view is cast and stored on the
    // fragment, then kept here and given MyFileClickListener1, so the field and the handler refer
    // to the same widget.
    imgSearch = ViewUtils.find(view, 2131362571, "field 'imgSearch' and method 'clickMyFile'");
    fragment.imgSearch = ViewUtils.cast(imgSearch, 2131362571, "field 'imgSearch'", ImageView.class);
    viewImgSearch = imgSearch;
    viewImgSearch.setOnClickListener(new MyFileClickListener1(fragment));
    View imgLock;
    imgLock = ViewUtils.find(view, 2131362561, "field 'imgLock' and method 'clickMyFile'");
    fragment.imgLock = ViewUtils.cast(imgLock, 2131362561, "field 'imgLock'", ImageView.class);
    viewImgLock = imgLock;
    viewImgLock.setOnClickListener(new MyFileClickListener2(fragment));
    View imgMore;
    imgMore = ViewUtils.find(view, 2131362562, "field 'imgMore' and method 'clickMyFile'");
    fragment.imgMore = ViewUtils.cast(imgMore, 2131362562, "field 'imgMore'", ImageView.class);
    viewImgMore = imgMore;
    viewImgMore.setOnClickListener(new MyFileClickListener3(fragment));
    View imgChoseFile;
    imgChoseFile = ViewUtils.find(view, 2131362554, "field 'imgChoseFile' and method 'clickMyFile'");
    fragment.imgChoseFile = ViewUtils.cast(imgChoseFile, 2131362554, "field 'imgChoseFile'", ImageView.class);
    viewImgChoseFile = imgChoseFile;
    viewImgChoseFile.setOnClickListener(new MyFileClickListener4(fragment));
    fragment.tv_title_my_files = ViewUtils.cast(ViewUtils.find(view, 2131363403, "field 'tv_title_my_files'"), 2131363403, "field 'tv_title_my_files'", TextView.class);
    View imClearCheck;
    // The lookup text names the field im_clear_check, which is the field the cast below stores
    // into; imClearCheck is only the local name.
    imClearCheck = ViewUtils.find(view, 2131362507, "field 'im_clear_check' and method 'clickMyFile'");
    fragment.im_clear_check = ViewUtils.cast(imClearCheck, 2131362507, "field 'im_clear_check'", ImageView.class);
    viewImClearCheck = imClearCheck;
    viewImClearCheck.setOnClickListener(new MyFileClickListener5(fragment));
    fragment.fragmentSearchLocal = ViewUtils.cast(ViewUtils.find(view, 2131362460, "field 'fragmentSearchLocal'"), 2131362460, "field 'fragmentSearchLocal'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
    // Clearing each listener releases that listener's reference to the fragment, while the views
    // themselves stay in these final fields.
    viewImgSearch.setOnClickListener(null);
    viewImgLock.setOnClickListener(null);
    viewImgMore.setOnClickListener(null);
    viewImgChoseFile.setOnClickListener(null);
    viewImClearCheck.setOnClickListener(null);
  }
}
