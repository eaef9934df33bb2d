package com.elbedex.videodownloadfree21.service.music;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

/**
 * Handles one controller button, chosen by action: 0 hides the sliding view, 1 goes to the
 * previous song, 2 goes to the next song, and any other value clears the queue.
 */
public final class MusicControlClickListener implements View.OnClickListener {
  public final int action;
  public final MusicController controller;

  public MusicControlClickListener(MusicController controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        View slidingView = controller.binding.adsLayout;
        // Slide the view out to the right
        Animation animation = new TranslateAnimation(0, slidingView.getWidth(), 0, 0);
        animation.setDuration(2000);
        animation.setFillAfter(false);
        slidingView.startAnimation(animation);
        slidingView.setVisibility(View.GONE);
        controller.binding.closeAdsIcon.setVisibility(View.GONE);
        // The ad container fades in over 2.5 seconds only when it is hidden. A container that is
        // already visible is left alone.
        if (controller.binding.thumbnailImage.getVisibility() == View.GONE) {
          final View adContainer = controller.binding.thumbnailImage;
          final Animation anim = new AlphaAnimation(0.0f, 1.0f);
          anim.setInterpolator(new AccelerateInterpolator());
          anim.setDuration(2500);
          anim.setAnimationListener(new ShowOnAnimationEnd(adContainer));
          adContainer.startAnimation(anim);
        }
        break;
      case 1:
        int defaultId = MusicController.defaultId;
        int pos = MusicPlayerRemote.getPosition() - 1;
        // Before the first song, the index wraps to the last one when a repeat mode is set, or
        // stays at 0 otherwise. With 5 songs at position 0 this gives 4 with repeat and 0 without.
        if (pos < 0) {
          pos = MusicPlayerRemote.service != null
              && MusicPlayerRemote.service.repeatMode != 0 ? MusicPlayerRemote.getPlaylist().size() - 1 : 0;
        }
        // The sliding view gets the expected index before the service changes song.
        controller.setSlidingView(pos, 0);
        try {
          if (MusicPlayerRemote.service != null) {
            MusicPlayerRemote.service.playPreviousSong();
          }
          VideoPlayerPiP.pauseIfPlaying();
        } catch (Exception e) {
          androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        break;
      case 2:
        defaultId = MusicController.defaultId;
        pos = MusicPlayerRemote.getPosition() + 1;
        // Past the last song, the index wraps to 0 when a repeat mode is set, or stays on the last
        // one otherwise. With 5 songs at position 4 this gives 0 with repeat and 4 without.
        if (pos == MusicPlayerRemote.getPlaylist().size()) {
          pos = MusicPlayerRemote.service != null
              && MusicPlayerRemote.service.repeatMode != 0 ? 0 : MusicPlayerRemote.getPlaylist().size() - 1;
        }
        controller.setSlidingView(pos, 0);
        try {
          if (MusicPlayerRemote.service != null) {
            MusicPlayerRemote.service.playNextSong(true);
          }
          VideoPlayerPiP.pauseIfPlaying();
        } catch (Exception e) {
          androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        break;
      default:
        if (controller.listener != null) {
          controller.listener.onRefresh();
        }
        // Both queues are emptied and the position is set to -1, so no song is selected. The queue
        // change is then handled and broadcast.
        MusicPlayerRemote.restartPlayback();
        MusicService service = MusicPlayerRemote.service;
        if (service != null) {
          service.playingQueue.clear();
          service.originalPlayingQueue.clear();
          service.setPosition(-1);
          service
              .handleChangeInternal("com.elbedex.videodownloadfree21.queuechanged");
          service
              .sendChangeBroadcast("com.elbedex.videodownloadfree21.queuechanged");
        }
        break;
    }
  }
}
