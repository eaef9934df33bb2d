/*
 * Connects the video screen's header and tab views to its fragment. A tab layout, a
 * DisableViewPager, a title text view and a fragment container are stored as plain fields. Five
 * image views are stored and also routed to one handler, clickMyFile. The binding holds its own
 * final reference to each of those five clickable views. Because every listener calls the same
 * method, clickMyFile must decide what to do from the view it receives.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.widget.DisableViewPager;
import com.google.android.material.tabs.TabLayout;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class VideoFragment_ViewBinding implements Unbinder {
  public final View imgSearch;

  public final View imgLock;

  public final View imgMore;

  public final View imgChoseFile;

  public final View im_clear_check;

  /**
   * The target parameter is final so the anonymous listeners created below can call it. Each
   * listener keeps a reference to the target for as long as its view holds the listener.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    target.tlMyFile = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.tlMyFile, "field 'tlMyFile'"), R.id.tlMyFile, "field 'tlMyFile'", TabLayout.class);
    target.vpMyFile = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.vpMyFile, "field 'vpMyFile'"), R.id.vpMyFile, "field 'vpMyFile'", DisableViewPager.class);
    View view;
    // The local view variable is reused for each clickable view. Each one is looked up once, cast
    // for the target's field, saved in this binding's field and given its listener before the next
    // lookup replaces it.
    view = ViewFinder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'clickMyFile'");
    target.imgSearch = ViewFinder.castRequiredView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    imgSearch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFile(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgLock, "field 'imgLock' and method 'clickMyFile'");
    target.imgLock = ViewFinder.castRequiredView(view, R.id.imgLock, "field 'imgLock'", ImageView.class);
    imgLock = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFile(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'clickMyFile'");
    target.imgMore = ViewFinder.castRequiredView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    imgMore = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFile(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgChoseFile, "field 'imgChoseFile' and method 'clickMyFile'");
    target.imgChoseFile = ViewFinder.castRequiredView(view, R.id.imgChoseFile, "field 'imgChoseFile'", ImageView.class);
    imgChoseFile = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFile(v);
      }
    });
    // The title text view is bound between the clickable views but gets no listener.
    target.tv_title_my_files = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.tv_title_my_files, "field 'tv_title_my_files'"), R.id.tv_title_my_files, "field 'tv_title_my_files'", TextView.class);
    // This view follows the same pattern as the four above and also forwards to clickMyFile, so it
    // is a fifth view that handler has to recognise.
    view = ViewFinder.findRequiredView(source, R.id.im_clear_check, "field 'im_clear_check' and method 'clickMyFile'");
    target.im_clear_check = ViewFinder.castRequiredView(view, R.id.im_clear_check, "field 'im_clear_check'", ImageView.class);
    im_clear_check = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyFile(v);
      }
    });
    // Only the container view is stored here, typed as FragmentContainerView. Any fragment it
    // hosts is not attached by this binding.
    target.fragmentSearchLocal = ViewFinder.castRequiredView(ViewFinder.findRequiredView(source, R.id.fragmentSearchLocal, "field 'fragmentSearchLocal'"), R.id.fragmentSearchLocal, "field 'fragmentSearchLocal'", FragmentContainerView.class);
  }

  @Override
  public void unbind() {
  }
}
