/*
 * Connects a MusicController to the views under a source view. The constructor fills the
 * controller's fields by looking each view up and casting it to the field's type. For eight image
 * views it also installs a listener that calls clickMusicController with the tapped view. Those
 * eight views are kept in final fields so that unbind can later clear their listeners. unbind
 * touches nothing else, so the controller's fields stay assigned afterwards. All eight handlers go
 * into the same controller method, which therefore has to tell the buttons apart by the view it
 * receives.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elbedex.videodownloadfree21.R;

import bindings.BindingUtils;

public class MusicController_ViewBinding implements Unbinder {
    /**
     * These eight fields exist so that unbind can reach the views whose listeners the constructor
     * set; views bound without a listener need no such field.
     */
    public final View playView;
    public final View closeView;
    public final View prevView;
    public final View pauseView;
    public final View nextView;
    public final View repeatView;
    public final View shuffleView;
    public final View closeAdsView;

    /**
     * A plain binding pairs findRequiredView and castView with the same integer and field label. A
     * clickable view is looked up once into the local view, which is then reused for the cast, the
     * stored field and the listener.
     */
    public MusicController_ViewBinding(final MusicController target, View source) {
        View view;
        target.imMusicThumbnail = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362521, "field 'imMusicThumbnail'"), 2131362521, "field 'imMusicThumbnail'", ImageView.class);
        target.tvMusicName = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363375, "field 'tvMusicName'"), 2131363375, "field 'tvMusicName'", TextView.class);
        target.tvMusicArtist = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363372, "field 'tvMusicArtist'"), 2131363372, "field 'tvMusicArtist'", TextView.class);
        target.tvMusicName2 = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363376, "field 'tvMusicName2'"), 2131363376, "field 'tvMusicName2'", TextView.class);
        target.tvMusicArtist2 = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363373, "field 'tvMusicArtist2'"), 2131363373, "field 'tvMusicArtist2'", TextView.class);
        // The label names both the field and clickMusicController because this view fills both
        // roles.
        view = BindingUtils.findRequiredView(source, 2131362517, "field 'imMusicPlay' and method 'clickMusicController'");
        target.imMusicPlay = BindingUtils.castView(view, 2131362517, "field 'imMusicPlay'", ImageView.class);
        // Without this assignment unbind would have no reference through which to reach the play
        // view.
        playView = view;
        // Each listener holds the target, so the view keeps the controller reachable until unbind
        // replaces the listener with null.
        playView.setOnClickListener(new MusicController_ViewBinding$PlayClickListener(target));
        target.imMusicAvatar = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362512, "field 'imMusicAvatar'"), 2131362512, "field 'imMusicAvatar'", ImageView.class);
        // This lookup uses the R.id.seekbar constant rather than a literal integer; it is the only
        // line in this constructor that does.
        target.seekBar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.seekbar, "field 'seekBar'"), R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.tvStartTime = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363400, "field 'tvStartTime'"), 2131363400, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363365, "field 'tvEndTime'"), 2131363365, "field 'tvEndTime'", TextView.class);
        target.llMusicInfo = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362669, "field 'llMusicInfo'"), 2131362669, "field 'llMusicInfo'", LinearLayout.class);
        target.tvMusicPlaynow = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131363377, "field 'tvMusicPlaynow'"), 2131363377, "field 'tvMusicPlaynow'", TextView.class);
        view = BindingUtils.findRequiredView(source, 2131362513, "field 'imMusicClose' and method 'clickMusicController'");
        target.imMusicClose = BindingUtils.castView(view, 2131362513, "field 'imMusicClose'", ImageView.class);
        closeView = view;
        closeView.setOnClickListener(new MusicController_ViewBinding$CloseClickListener(target));
        view = BindingUtils.findRequiredView(source, 2131362518, "field 'imMusicPrev' and method 'clickMusicController'");
        target.imMusicPrev = BindingUtils.castView(view, 2131362518, "field 'imMusicPrev'", ImageView.class);
        prevView = view;
        prevView.setOnClickListener(new MusicController_ViewBinding$PrevClickListener(target));
        view = BindingUtils.findRequiredView(source, 2131362516, "field 'imMusicPause' and method 'clickMusicController'");
        target.imMusicPause = BindingUtils.castView(view, 2131362516, "field 'imMusicPause'", ImageView.class);
        pauseView = view;
        pauseView.setOnClickListener(new MusicController_ViewBinding$PauseClickListener(target));
        view = BindingUtils.findRequiredView(source, 2131362515, "field 'imMusicNext' and method 'clickMusicController'");
        target.imMusicNext = BindingUtils.castView(view, 2131362515, "field 'imMusicNext'", ImageView.class);
        nextView = view;
        nextView.setOnClickListener(new MusicController_ViewBinding$NextClickListener(target));
        view = BindingUtils.findRequiredView(source, 2131362519, "field 'imMusicRepeat' and method 'clickMusicController'");
        target.imMusicRepeat = BindingUtils.castView(view, 2131362519, "field 'imMusicRepeat'", ImageView.class);
        repeatView = view;
        repeatView.setOnClickListener(new MusicController_ViewBinding$RepeatClickListener(target));
        view = BindingUtils.findRequiredView(source, 2131362520, "field 'imMusicShuffle' and method 'clickMusicController'");
        target.imMusicShuffle = BindingUtils.castView(view, 2131362520, "field 'imMusicShuffle'", ImageView.class);
        shuffleView = view;
        shuffleView.setOnClickListener(new MusicController_ViewBinding$ShuffleClickListener(target));
        // cv_ads, adContainer and template are bound without listeners; template is cast to the
        // TemplateView class imported from the native templates package.
        target.cv_ads = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362300, "field 'cv_ads'"), 2131362300, "field 'cv_ads'", CardView.class);
        target.adContainer = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131361868, "field 'adContainer'"), 2131361868, "field 'adContainer'", LinearLayout.class);
        target.template = BindingUtils.castView(BindingUtils.findRequiredView(source, 2131362953, "field 'template'"), 2131362953, "field 'template'", TemplateView.class);
        // imgCloseAds is the last clickable view, bound after the ad containers, and its listener
        // goes to the same clickMusicController as the player buttons.
        view = BindingUtils.findRequiredView(source, 2131362490, "field 'imgCloseAds' and method 'clickMusicController'");
        target.imgCloseAds = BindingUtils.castView(view, 2131362490, "field 'imgCloseAds'", ImageView.class);
        closeAdsView = view;
        closeAdsView.setOnClickListener(new MusicController_ViewBinding$CloseAdsClickListener(target));
    }

    /**
     * Sets each of the eight stored views' listeners to null and does not touch the controller's
     * fields. A second call sets null again with no other effect.
     */
    @Override
    public void unbind() {
        playView.setOnClickListener(null);
        closeView.setOnClickListener(null);
        prevView.setOnClickListener(null);
        pauseView.setOnClickListener(null);
        nextView.setOnClickListener(null);
        repeatView.setOnClickListener(null);
        shuffleView.setOnClickListener(null);
        closeAdsView.setOnClickListener(null);
    }

}
