/*
 * Fills a BottomSheetDownloadFragment's fields with views found under a source view by resource
 * id, each cast to its widget class. The cancel text view is looked up once and used three ways:
 * cast into the fragment's txtCancel field, kept in txtCancelView, and given a click listener that
 * calls the fragment's clickDialogDownload. All of this happens in the constructor, and unbind
 * adds nothing afterwards.
 */
package com.elbedex.videodownloadfree21.core.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;

import binding.DebouncingOnClickListener;
import binding.ViewUtils;

public class BottomSheetDownloadFragment_ViewBinding implements Unbinder {
  /**
   * Same object as the fragment's txtCancel, the view that carries the click listener set in the
   * constructor.
   */
  public final View txtCancelView;

  public BottomSheetDownloadFragment_ViewBinding(final BottomSheetDownloadFragment target,
      View source) {
    target.rcMusicDownload = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.rc_music_download, "field 'rcMusicDownload'"), R.id.rc_music_download, "field 'rcMusicDownload'", RecyclerView.class);
    target.rcVideoDownload = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.rc_video_download, "field 'rcVideoDownload'"), R.id.rc_video_download, "field 'rcVideoDownload'", RecyclerView.class);
    target.imgVideo = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.img_video, "field 'imgVideo'"), R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.txtTimeVideo = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.txt_time_video, "field 'txtTimeVideo'"), R.id.txt_time_video, "field 'txtTimeVideo'", TextView.class);
    target.txtVideoName = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.txt_video_name, "field 'txtVideoName'"), R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
    target.txtVideoChannel = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.txt_video_channel, "field 'txtVideoChannel'"), R.id.txt_video_channel, "field 'txtVideoChannel'", TextView.class);
    // The description names both the field and the click method, because this single lookup serves
    // both.
    View view = ViewUtils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'clickDialogDownload'");
    target.txtCancel = ViewUtils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // clickDialogDownload takes no argument, so it receives no information about which view was
    // tapped. Only this view is wired to it in the shown code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDialogDownload();
      }
    });
    target.llAudio = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ll_audio, "field 'llAudio'"), R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
    target.llVideo = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ll_video, "field 'llVideo'"), R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  /**
   * Does nothing: the cancel listener stays attached and the fragment's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
