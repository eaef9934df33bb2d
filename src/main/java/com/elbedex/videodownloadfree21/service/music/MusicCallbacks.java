/*
 * Receives callbacks for two unrelated sources, and `target` decides which role applies. As an
 * AdMob native-ad listener, `target` must be a MusicController: the loaded ad is logged, rendered
 * into a template view and shown in the controller's ad area. As a network-check listener,
 * `target` must be a MusicService: playback resumes at the pending position or a no-internet
 * change is announced. Each callback casts `target` when it runs, so a wrong target type fails
 * there with a ClassCastException.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.google.android.ads.nativetemplates.NativeUtils;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class MusicCallbacks implements NativeAd.OnNativeAdLoadedListener, NetworkUtils.Listener {
    public final Object target;

    public MusicCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MusicController musicController = (MusicController) this.target;
        nativeAd.setOnPaidEventListener(new androidx.media3.exoplayer.analytics.a_2(23, musicController, nativeAd));
        FirebaseEventUtils eventUtils = FirebaseEventUtils.getInstance();
        Context context = musicController.getContext();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        eventUtils.logNativeAd(context, "admob", "admob", "native_medium_rectangle_player_screen",
                headline, body, "", "", callToAction);
        // The template is themed from the controller's night-mode preference and hosted by the
        // controller's Activity, so the controller must sit in an Activity context.
        TemplateView nativeAd2 = NativeUtils.getNativeAd((Activity) musicController.getContext(), nativeAd, musicController.prefs.isNightMode());
        // Clearing first makes a later load replace the previous ad instead of stacking a second
        // view.
        musicController.binding.adsLayout.removeAllViews();
        musicController.binding.adsLayout.addView(nativeAd2);
        musicController.binding.adsLayout.setVisibility(View.VISIBLE);
        // Besides sliding the ad in, animateIn shows the close icon and fades out the thumbnail
        // placeholder that loadAds made visible.
        musicController.animateIn(musicController.binding.adsLayout);
    }

    @Override
    public void onFinish(boolean isConnected) {
        MusicService musicService = (MusicService) this.target;
        // When connected, the song stored as pending is played. Otherwise the no-internet change
        // is handled inside the service and also broadcast.
        if (isConnected) {
            musicService.playSongAt(musicService.getPendingPosition());
            return;
        }

        musicService.handleChangeInternal("com.elbedex.videodownloadfree21.nointernet");
        musicService.sendChangeBroadcast("com.elbedex.videodownloadfree21.nointernet");
    }
}
