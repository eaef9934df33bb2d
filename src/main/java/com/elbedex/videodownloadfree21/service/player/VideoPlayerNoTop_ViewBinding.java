/*
 * Binds thirty views of the VideoPlayerNoTop layout into the target's fields in a single
 * constructor pass. Each line looks a view up in source with findRequiredView and casts it to the
 * field's type with castView, passing the same integer and field label to both calls. Unlike
 * MusicController_ViewBinding, it installs no listeners and keeps no view references, so unbind
 * has nothing to undo. The target's fields hold these views only once this constructor has run.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.widget.draggable.DraggableView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import bindings.BindingUtils;

/**
 * Declares no fields, so an instance matters only for what its constructor writes into the target
 * and for its empty unbind.
 */
public class VideoPlayerNoTop_ViewBinding implements Unbinder {

    /**
     * Writes straight into the target's fields, so each field must be accessible from this package
     * and must accept the class given to castView. Renaming or retyping a field in
     * VideoPlayerNoTop means changing the matching line here too.
     */
    public VideoPlayerNoTop_ViewBinding(VideoPlayerNoTop target, View source) {
        // drMain is cast to the app's own DraggableView class, so castView receives that class
        // rather than a framework widget.
        target.drMain = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362325, "field 'drMain'"), 2131362325, "field 'drMain'", DraggableView.class);
        target.rlTopPlayer = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363117, "field 'rlTopPlayer'"), 2131363117, "field 'rlTopPlayer'", RelativeLayout.class);
        target.imgThumbVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362573, "field 'imgThumbVideo'"), 2131362573, "field 'imgThumbVideo'", ImageView.class);
        // prLoading and prLoadingInfo are both ProgressBar fields bound from different integers,
        // so swapping the two numbers would quietly exchange which bar each field controls.
        target.prLoading = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363045, "field 'prLoading'"), 2131363045, "field 'prLoading'", ProgressBar.class);
        target.prLoadingInfo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363046, "field 'prLoadingInfo'"), 2131363046, "field 'prLoadingInfo'", ProgressBar.class);
        target.nsInfo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362998, "field 'nsInfo'"), 2131362998, "field 'nsInfo'", NestedScrollView.class);
        // btnRetry is bound as a TextView, not a Button, so the target can rely only on TextView
        // methods for it.
        target.btnRetry = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362236, "field 'btnRetry'"), 2131362236, "field 'btnRetry'", TextView.class);
        target.llError = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362665, "field 'llError'"), 2131362665, "field 'llError'", LinearLayout.class);
        // playerVideoView is a media3 PlayerView; its cast class comes from the androidx.media3.ui
        // import.
        target.playerVideoView = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363063, "field 'playerVideoView'"), 2131363063, "field 'playerVideoView'", PlayerView.class);
        // TransView needs no import because it sits in this same player package.
        target.bgTransVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362220, "field 'bgTransVideo'"), 2131362220, "field 'bgTransVideo'", TransView.class);
        target.txtVideoName = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363447, "field 'txtVideoName'"), 2131363447, "field 'txtVideoName'", TextView.class);
        target.videoNameTab = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363410, "field 'videoNameTab'"), 2131363410, "field 'videoNameTab'", TextView.class);
        target.btnDownload = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362558, "field 'btnDownload'"), 2131362558, "field 'btnDownload'", ImageView.class);
        target.currentTimeTv = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362294, "field 'currentTimeTv'"), 2131362294, "field 'currentTimeTv'", TextView.class);
        // seekBar is found through a literal integer, like every other lookup in this file.
        target.seekBar = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363178, "field 'seekBar'"), 2131363178, "field 'seekBar'", SeekBar.class);
        target.hidePlayerBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362479, "field 'hidePlayerBtn'"), 2131362479, "field 'hidePlayerBtn'", ImageView.class);
        target.totalTimeTv = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363299, "field 'totalTimeTv'"), 2131363299, "field 'totalTimeTv'", TextView.class);
        // playPauseBtn, btnNext, btnPrev and imgFullScreen are plain ImageViews, and this binding
        // attaches no click handling to them.
        target.playPauseBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363032, "field 'playPauseBtn'"), 2131363032, "field 'playPauseBtn'", ImageView.class);
        target.btnNext = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362973, "field 'btnNext'"), 2131362973, "field 'btnNext'", ImageView.class);
        target.btnPrev = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363053, "field 'btnPrev'"), 2131363053, "field 'btnPrev'", ImageView.class);
        target.imgFullScreen = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362465, "field 'imgFullScreen'"), 2131362465, "field 'imgFullScreen'", ImageView.class);
        target.playerControlView = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363034, "field 'playerControlView'"), 2131363034, "field 'playerControlView'", RelativeLayout.class);
        // rcRelativeVideo is bound as a RecyclerView; this binding stores only the reference and
        // sets neither an adapter nor a layout manager.
        target.rcRelativeVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363074, "field 'rcRelativeVideo'"), 2131363074, "field 'rcRelativeVideo'", RecyclerView.class);
        target.llNotify = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362671, "field 'llNotify'"), 2131362671, "field 'llNotify'", LinearLayout.class);
        target.rlNextVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363108, "field 'rlNextVideo'"), 2131363108, "field 'rlNextVideo'", RelativeLayout.class);
        target.txtTitleNextVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363442, "field 'txtTitleNextVideo'"), 2131363442, "field 'txtTitleNextVideo'", TextView.class);
        target.imgRepeatVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362570, "field 'imgRepeatVideo'"), 2131362570, "field 'imgRepeatVideo'", ImageView.class);
        target.rlWaitNextVideo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363120, "field 'rlWaitNextVideo'"), 2131363120, "field 'rlWaitNextVideo'", RelativeLayout.class);
        target.txtCancelNext = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363425, "field 'txtCancelNext'"), 2131363425, "field 'txtCancelNext'", TextView.class);
        // prWaitNext is cast to CircularProgressBar from the imported circularprogressbar package,
        // so that dependency must stay available for this class to compile.
        target.prWaitNext = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363048, "field 'prWaitNext'"), 2131363048, "field 'prWaitNext'", CircularProgressBar.class);
    }

    @Override
    public void unbind() {
        // This binding keeps no reference to the target or its views, so there is nothing to release.
    }
}
