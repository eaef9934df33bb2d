/*
 * Builds the sliding music panel inside a MusicController and exposes its mini bar, playback
 * buttons, seek bar, artwork, ad area and text views as fields. The static inflate inflates the
 * layout, adds it to the controller right away, then checks 24 required children in a fixed order
 * and one optional child. It returns a binding only if every required child is found, and
 * otherwise throws an exception naming the first missing ID. Some required children, such as the
 * ad template and the name layout, are checked but not stored.
 */
package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSlidingupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout miniLayout;

    @NonNull
    public final ImageView closeAdsIcon;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView nextImage;

    @NonNull
    public final ImageView pauseImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView prevImage;

    @NonNull
    public final ImageView repeatImage;

    @NonNull
    public final ImageView shuffleImage;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final LinearLayout adsLayout;

    @NonNull
    public final LinearLayout musicInfoLayout;

    /**
     * The same LinearLayout as rootView, since inflate passes rootLayout for both parameters.
     */
    @NonNull
    public final LinearLayout slidingupLayout;

    @NonNull
    public final SeekBar seekbar;

    /**
     * endTimeText and startTimeText are tv_end_time and tv_start_time; the "Mini" text fields
     * further down are the _2 IDs.
     */
    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView artistMiniText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nameMiniText;

    @NonNull
    public final TextView playNowText;

    @NonNull
    public final TextView startTimeText;

    /**
     * There are 23 positional parameters, many of the same type: eight ImageView and seven
     * TextView, and the two ShapeableImageView arguments also fit ImageView slots. Swapping two
     * arguments of the same kind still compiles and binds the wrong view, so keep the order in
     * inflate matched to this signature.
     */
    public LayoutSlidingupBinding(@NonNull LinearLayout rootLayout, @NonNull ConstraintLayout miniLayout, @NonNull ImageView closeAdsIcon, @NonNull ShapeableImageView avatarImage, @NonNull ImageView closeImage, @NonNull ImageView nextImage, @NonNull ImageView pauseImage, @NonNull ImageView playImage, @NonNull ImageView prevImage, @NonNull ImageView repeatImage, @NonNull ImageView shuffleImage, @NonNull ShapeableImageView thumbnailImage, @NonNull LinearLayout adsLayout, @NonNull LinearLayout musicInfoLayout, @NonNull LinearLayout slidingupLayout, @NonNull SeekBar seekbar, @NonNull TextView endTimeText, @NonNull TextView artistText, @NonNull TextView artistMiniText, @NonNull TextView nameText, @NonNull TextView nameMiniText, @NonNull TextView playNowText, @NonNull TextView startTimeText) {
        this.rootView = rootLayout;
        this.miniLayout = miniLayout;
        this.closeAdsIcon = closeAdsIcon;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.nextImage = nextImage;
        this.pauseImage = pauseImage;
        this.playImage = playImage;
        this.prevImage = prevImage;
        this.repeatImage = repeatImage;
        this.shuffleImage = shuffleImage;
        this.thumbnailImage = thumbnailImage;
        this.adsLayout = adsLayout;
        this.musicInfoLayout = musicInfoLayout;
        this.slidingupLayout = slidingupLayout;
        this.seekbar = seekbar;
        this.endTimeText = endTimeText;
        this.artistText = artistText;
        this.artistMiniText = artistMiniText;
        this.nameText = nameText;
        this.nameMiniText = nameMiniText;
        this.playNowText = playNowText;
        this.startTimeText = startTimeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Takes a MusicController, not a nullable ViewGroup. Because it is passed as the inflate
     * parent and receives addView, it must be a ViewGroup, and it cannot be null.
     */
    @NonNull
    public static LayoutSlidingupBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull MusicController musicController) {
        // Inflating with attachToRoot false gives root LayoutParams from the controller. The
        // addView call then attaches it, so every call adds another panel as a child of that
        // controller.
        View root = layoutInflater.inflate(R.layout.layout_slidingup, musicController, false);
        musicController.addView(root);
        // id records the ID of the required lookup in progress, so the exception at the bottom
        // names the first of the 24 required children that is absent.
        int id = R.id.cl_mini;
        ConstraintLayout miniLayout = ViewBindings.findChildViewById(root, id);
        if (miniLayout != null) {
            // optional view, not required to be present
            ConstraintLayout view = ViewBindings.findChildViewById(root, R.id.cv_thumbnail);
            // The optional lookup above does not touch id, so a missing cv_thumbnail never affects
            // the result; from here on each required view is assigned and then checked.
            id = R.id.ic_close_ads;
            ImageView closeAdsIcon = ViewBindings.findChildViewById(root, id);
            if (closeAdsIcon != null) {
                id = R.id.im_music_avatar;
                ShapeableImageView avatarImage = ViewBindings.findChildViewById(root, id);
                if (avatarImage != null) {
                    id = R.id.im_music_close;
                    ImageView closeImage = ViewBindings.findChildViewById(root, id);
                    if (closeImage != null) {
                        id = R.id.im_music_next;
                        ImageView nextImage = ViewBindings.findChildViewById(root, id);
                        if (nextImage != null) {
                            id = R.id.im_music_pause;
                            ImageView pauseImage = ViewBindings.findChildViewById(root, id);
                            if (pauseImage != null) {
                                id = R.id.im_music_play;
                                ImageView playImage = ViewBindings.findChildViewById(root, id);
                                if (playImage != null) {
                                    id = R.id.im_music_prev;
                                    ImageView prevImage = ViewBindings.findChildViewById(root, id);
                                    if (prevImage != null) {
                                        id = R.id.im_music_repeat;
                                        ImageView repeatImage = ViewBindings.findChildViewById(root, id);
                                        if (repeatImage != null) {
                                            id = R.id.im_music_shuffle;
                                            ImageView shuffleImage = ViewBindings.findChildViewById(root, id);
                                            if (shuffleImage != null) {
                                                id = R.id.im_music_thumbnail;
                                                ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
                                                if (thumbnailImage != null) {
                                                    id = R.id.layout_slidingup_controller;
                                                    // The controller layout is required, and a missing
                                                    // one ends in the exception below, but the binding
                                                    // keeps no field for it.
                                                    LinearLayout controllerLayout = ViewBindings.findChildViewById(root, id);
                                                    if (controllerLayout != null) {
                                                        id = R.id.ll_ads;
                                                        LinearLayout adsLayout = ViewBindings.findChildViewById(root, id);
                                                        if (adsLayout != null) {
                                                            id = R.id.ll_music_info;
                                                            LinearLayout musicInfoLayout = ViewBindings.findChildViewById(root, id);
                                                            if (musicInfoLayout != null) {
                                                                id = R.id.ll_music_name;
                                                                // ll_music_name is also required without being
                                                                // stored in a field.
                                                                LinearLayout musicNameLayout = ViewBindings.findChildViewById(root, id);
                                                                if (musicNameLayout != null) {
                                                                    // The cast happens in the middle of the chain, so a
                                                                    // root that is not a LinearLayout fails here with
                                                                    // ClassCastException, after only the first fifteen
                                                                    // checks have passed.
                                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                                    id = R.id.my_template;
                                                                    // The native ad TemplateView must be present for the
                                                                    // binding to build, but it is not exposed as a
                                                                    // field.
                                                                    TemplateView templateView = ViewBindings.findChildViewById(root, id);
                                                                    if (templateView != null) {
                                                                        id = R.id.seekbar;
                                                                        SeekBar seekBar = ViewBindings.findChildViewById(root, id);
                                                                        if (seekBar != null) {
                                                                            id = R.id.tv_end_time;
                                                                            TextView endTimeText = ViewBindings.findChildViewById(root, id);
                                                                            if (endTimeText != null) {
                                                                                id = R.id.tv_music_artist;
                                                                                TextView artistText = ViewBindings.findChildViewById(root, id);
                                                                                if (artistText != null) {
                                                                                    id = R.id.tv_music_artist_2;
                                                                                    // tv_music_artist_2 and tv_music_name_2 are bound as
                                                                                    // the mini-bar variants, apart from tv_music_artist
                                                                                    // and tv_music_name.
                                                                                    TextView artistMiniText = ViewBindings.findChildViewById(root, id);
                                                                                    if (artistMiniText != null) {
                                                                                        id = R.id.tv_music_name;
                                                                                        TextView nameText = ViewBindings.findChildViewById(root, id);
                                                                                        if (nameText != null) {
                                                                                            id = R.id.tv_music_name_2;
                                                                                            TextView nameMiniText = ViewBindings.findChildViewById(root, id);
                                                                                            if (nameMiniText != null) {
                                                                                                id = R.id.tv_music_playnow;
                                                                                                TextView playNowText = ViewBindings.findChildViewById(root, id);
                                                                                                if (playNowText != null) {
                                                                                                    id = R.id.tv_start_time;
                                                                                                    TextView startTimeText = ViewBindings.findChildViewById(root, id);
                                                                                                    if (startTimeText != null) {
                                                                                                        // rootLayout goes into both the rootView and
                                                                                                        // slidingupLayout positions, so those two fields
                                                                                                        // hold the same view.
                                                                                                        return new LayoutSlidingupBinding(rootLayout, miniLayout, closeAdsIcon, avatarImage, closeImage, nextImage, pauseImage, playImage, prevImage, repeatImage, shuffleImage, thumbnailImage, adsLayout, musicInfoLayout, rootLayout, seekBar, endTimeText, artistText, artistMiniText, nameText, nameMiniText, playNowText, startTimeText);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only tv_music_playnow is missing, the 22 required checks before it pass
        // and the message names that ID. The panel is already attached to the controller when this
        // exception is thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
