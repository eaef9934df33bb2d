/*
 * Connects a VideoPlayerPiP instance to the views inside a given root view and later disconnects
 * them. The constructor looks up each child view by its integer id, casts it to the type of the
 * matching field on the target, and writes it into that field. Nine of those views also get a
 * click listener that forwards to target.clickPlayer. The raw clickable views are kept in this
 * object's final fields so that unbind can remove their listeners after the target's fields have
 * been cleared; once unbind has run, any later call returns at once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.service.player.newpipe.ExpandableSurfaceView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import viewbinding.DebouncedClickListener;
import viewbinding.ViewFinder;

/**
 * Implements butterknife's Unbinder, so a caller holding only that interface can release every
 * binding made here through unbind.
 */
public class VideoPlayerPiP_ViewBinding implements Unbinder {
    /**
     * Raw view whose click listener is set in the constructor; it is kept here rather than read
     * back from target because unbind nulls target's fields before it detaches listeners.
     */
    public final View bgTransVideoView;

    public final View hidePlayerBtnView;

    public final View playPauseBtnView;

    public final View btnNextView;

    public final View imgFullScreenView;

    public final View rlNextVideoView;

    public final View imgRepeatVideoView;

    public final View txtCancelNextView;

    public final View clickPlayerView;

    /**
     * Set by the constructor and cleared by the first unbind call; a null value afterwards marks
     * this binding as already released.
     */
    private VideoPlayerPiP target;

    /**
     * Each lookup only reads source and writes one field, so the bindings below do not depend on
     * one another's order.
     */
    public VideoPlayerPiP_ViewBinding(VideoPlayerPiP target, View source) {
        this.target = target;
        // A plain binding finds the view by id and passes it to castView with the field's class,
        // and the typed result is assigned; the string label names the field, and for clickable
        // views also the method, for the helper's use.
        target.pvVideo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363063, "field 'pvVideo'"), 2131363063, "field 'pvVideo'", ExpandableSurfaceView.class);
        target.imgThumbVideo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362573, "field 'imgThumbVideo'"), 2131362573, "field 'imgThumbVideo'", ImageView.class);
        target.prLoading = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363045, "field 'prLoading'"), 2131363045, "field 'prLoading'", ProgressBar.class);
        target.nsInfo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362998, "field 'nsInfo'"), 2131362998, "field 'nsInfo'", NestedScrollView.class);
        // Clickable views follow four steps: find once into the shared local, cast and store in
        // target, keep the raw view in this binding, then attach the listener; the same local is
        // reused for each such view.
        View view = ViewFinder.findRequiredView(source, 2131362220, "field 'bgTransVideo' and method 'clickPlayer'");
        target.bgTransVideo = ViewFinder.castView(view, 2131362220, "field 'bgTransVideo'", TransView.class);
        bgTransVideoView = view;
        // Every listener here wraps the same target and calls the same clickPlayer, so that method
        // has to tell the sources apart by the View it receives.
        view.setOnClickListener(new BgTransClickListener(target));
        target.txtVideoName = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363447, "field 'txtVideoName'"), 2131363447, "field 'txtVideoName'", TextView.class);
        target.currentTimeTv = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362294, "field 'currentTimeTv'"), 2131362294, "field 'currentTimeTv'", TextView.class);
        target.seekBar = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363178, "field 'seekBar'"), 2131363178, "field 'seekBar'", SeekBar.class);
        view = ViewFinder.findRequiredView(source, 2131362479, "field 'hidePlayerBtn' and method 'clickPlayer'");
        target.hidePlayerBtn = ViewFinder.castView(view, 2131362479, "field 'hidePlayerBtn'", ImageView.class);
        hidePlayerBtnView = view;
        view.setOnClickListener(new HidePlayerClickListener(target));
        target.totalTimeTv = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363299, "field 'totalTimeTv'"), 2131363299, "field 'totalTimeTv'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131363032, "field 'playPauseBtn' and method 'clickPlayer'");
        target.playPauseBtn = ViewFinder.castView(view, 2131363032, "field 'playPauseBtn'", ImageView.class);
        playPauseBtnView = view;
        view.setOnClickListener(new PlayPauseClickListener(target));
        view = ViewFinder.findRequiredView(source, 2131362973, "field 'btnNext' and method 'clickPlayer'");
        target.btnNext = ViewFinder.castView(view, 2131362973, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new NextClickListener(target));
        // btnPrev is bound as a field only; no listener is attached here, so this class routes
        // none of its clicks to clickPlayer.
        target.btnPrev = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363053, "field 'btnPrev'"), 2131363053, "field 'btnPrev'", ImageView.class);
        view = ViewFinder.findRequiredView(source, 2131362465, "field 'imgFullScreen' and method 'clickPlayer'");
        target.imgFullScreen = ViewFinder.castView(view, 2131362465, "field 'imgFullScreen'", ImageView.class);
        imgFullScreenView = view;
        view.setOnClickListener(new FullScreenClickListener(target));
        target.playerControlView = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363034, "field 'playerControlView'"), 2131363034, "field 'playerControlView'", RelativeLayout.class);
        target.rcRelativeVideo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363074, "field 'rcRelativeVideo'"), 2131363074, "field 'rcRelativeVideo'", RecyclerView.class);
        view = ViewFinder.findRequiredView(source, 2131363108, "field 'rlNextVideo' and method 'clickPlayer'");
        target.rlNextVideo = ViewFinder.castView(view, 2131363108, "field 'rlNextVideo'", RelativeLayout.class);
        rlNextVideoView = view;
        view.setOnClickListener(new NextVideoClickListener(target));
        // bgNextView is stored as a plain View with no castView step, so any view type found at
        // this id is accepted.
        target.bgNextView = ViewFinder.findRequiredView(source, 2131362219, "field 'bgNextView'");
        target.txtTitleNextVideo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363442, "field 'txtTitleNextVideo'"), 2131363442, "field 'txtTitleNextVideo'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131362570, "field 'imgRepeatVideo' and method 'clickPlayer'");
        target.imgRepeatVideo = ViewFinder.castView(view, 2131362570, "field 'imgRepeatVideo'", ImageView.class);
        imgRepeatVideoView = view;
        view.setOnClickListener(new RepeatClickListener(target));
        target.rlWaitNextVideo = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363120, "field 'rlWaitNextVideo'"), 2131363120, "field 'rlWaitNextVideo'", RelativeLayout.class);
        view = ViewFinder.findRequiredView(source, 2131363425, "field 'txtCancelNext' and method 'clickPlayer'");
        target.txtCancelNext = ViewFinder.castView(view, 2131363425, "field 'txtCancelNext'", TextView.class);
        txtCancelNextView = view;
        view.setOnClickListener(new CancelNextClickListener(target));
        target.prWaitNext = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131363048, "field 'prWaitNext'"), 2131363048, "field 'prWaitNext'", CircularProgressBar.class);
        target.llError = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362665, "field 'llError'"), 2131362665, "field 'llError'", LinearLayout.class);
        // Like btnPrev, btnRetry gets no listener from this binding.
        target.btnRetry = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362236, "field 'btnRetry'"), 2131362236, "field 'btnRetry'", TextView.class);
        target.appBarLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362200, "field 'appBarLayout'"), 2131362200, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362277, "field 'collapsingToolbarLayout'"), 2131362277, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.frPlayer = ViewFinder.castView(ViewFinder.findRequiredView(source, 2131362454, "field 'frPlayer'"), 2131362454, "field 'frPlayer'", RelativeLayout.class);
        // This view is bound only for its click: it is written to no target field, and
        // clickPlayerView is the one reference this binding keeps so its listener can be detached
        // later.
        view = ViewFinder.findRequiredView(source, 2131362558, "method 'clickPlayer'");
        clickPlayerView = view;
        view.setOnClickListener(new PlayerClickListener(target));
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the rest of the method can keep using the target after
        // the field itself is cleared.
        VideoPlayerPiP target = this.target;
        // A second call finds null here and returns without touching any view or listener.
        if (target == null) {
            return;
        }
        // Clearing the field before the other steps means that even a call made while this one
        // runs sees the binding as released.
        this.target = null;
        // Nulls the same 28 target fields the constructor assigned, so the target no longer holds
        // any of the bound views.
        target.pvVideo = null;
        target.imgThumbVideo = null;
        target.prLoading = null;
        target.nsInfo = null;
        target.bgTransVideo = null;
        target.txtVideoName = null;
        target.currentTimeTv = null;
        target.seekBar = null;
        target.hidePlayerBtn = null;
        target.totalTimeTv = null;
        target.playPauseBtn = null;
        target.btnNext = null;
        target.btnPrev = null;
        target.imgFullScreen = null;
        target.playerControlView = null;
        target.rcRelativeVideo = null;
        target.rlNextVideo = null;
        target.bgNextView = null;
        target.txtTitleNextVideo = null;
        target.imgRepeatVideo = null;
        target.rlWaitNextVideo = null;
        target.txtCancelNext = null;
        target.prWaitNext = null;
        target.llError = null;
        target.btnRetry = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.frPlayer = null;
        // Listener removal goes through the raw views kept in this binding; each listener holds a
        // reference to target, so detaching them drops the views' link back to it.
        bgTransVideoView.setOnClickListener(null);
        hidePlayerBtnView.setOnClickListener(null);
        playPauseBtnView.setOnClickListener(null);
        btnNextView.setOnClickListener(null);
        imgFullScreenView.setOnClickListener(null);
        rlNextVideoView.setOnClickListener(null);
        imgRepeatVideoView.setOnClickListener(null);
        txtCancelNextView.setOnClickListener(null);
        clickPlayerView.setOnClickListener(null);
    }

    /**
     * Listener for the bgTransVideo view; like all nine listener classes here, it keeps no state
     * besides target and forwards in doClick.
     */
    public static final class BgTransClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public BgTransClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        /**
         * Overrides the hook of DebouncedClickListener; when doClick is invoked is decided by that
         * base class, not here.
         */
        @Override
        public final void doClick(View clickedView) {
            // Passes the clicked view unchanged, which for this listener is the view bound to
            // bgTransVideo.
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to hidePlayerBtn; its body matches the others, only the view it is set on
     * differs.
     */
    public static final class HidePlayerClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public HidePlayerClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            // The argument is the hidePlayerBtn view, which is how clickPlayer can know this
            // button was the source.
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to playPauseBtn; it stores nothing beyond target, so any playback state is
     * held outside this class.
     */
    public static final class PlayPauseClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public PlayPauseClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to btnNext, distinct from NextVideoClickListener, which is set on
     * rlNextVideo.
     */
    public static final class NextClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public NextClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to imgFullScreen.
     */
    public static final class FullScreenClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public FullScreenClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to the rlNextVideo container rather than to a single button.
     */
    public static final class NextVideoClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public NextVideoClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to imgRepeatVideo.
     */
    public static final class RepeatClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public RepeatClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener attached to txtCancelNext, a TextView used as a clickable target.
     */
    public static final class CancelNextClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public CancelNextClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            target.clickPlayer(clickedView);
        }
    }

    /**
     * Listener for the view bound only by method at the end of the constructor, the one view with
     * no matching target field.
     */
    public static final class PlayerClickListener extends DebouncedClickListener {
        public final VideoPlayerPiP target;

        public PlayerClickListener(VideoPlayerPiP target) {
            this.target = target;
        }

        @Override
        public final void doClick(View clickedView) {
            // Forwards the clicked view as is; the target field is final, so this listener always
            // calls the instance it was built with, even after unbind clears the binding's own
            // reference.
            target.clickPlayer(clickedView);
        }
    }
}
