/*
 * Handles music controls by a mode fixed at construction, working on the static MusicPlayerRemote
 * service. Modes 2 and 3 switch between play and pause, mode 4 cycles the repeat mode and mode 5
 * flips shuffle. Modes 0, 1 and the default change nothing. The play, repeat and shuffle branches
 * first check that the service is set, so those clicks are ignored while it is null.
 */
package com.elbedex.videodownloadfree21.core.settings.downloadpath;

import android.util.Rational;
import android.view.View;

import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

public final class PlayerControlClickListener implements View.OnClickListener {

  private final int mode;

  public PlayerControlClickListener(int mode) {
    super();
    this.mode = mode;
  }

  @Override
  public final void onClick(View v) {
    switch (mode) {
      // Mode 0, which DownloadPathFragment sets on its path label, ignores the click.
      case 0:
        break;

      case 1: {
        // Static reads only make sure the owning class is initialized
        int controllerMode = MusicController.controllerMode;
        break;
      }

      case 2: {
        int controllerMode = MusicController.controllerMode;
        // If music is playing, it is paused (restartPlayback pauses). Otherwise play starts only
        // when the service is set, and a playing picture-in-picture video is then paused.
        if (MusicPlayerRemote.isPlaying()) {
          MusicPlayerRemote.restartPlayback();
        } else {
          MusicService service = MusicPlayerRemote.service;
          if (service != null) {
            service.play();
            VideoPlayerPiP.pauseIfPlaying();
          }
        }
        break;
      }

      case 3: {
        int controllerMode = MusicController.controllerMode;
        if (MusicPlayerRemote.isPlaying()) {
          MusicPlayerRemote.restartPlayback();
        } else {
          MusicService service = MusicPlayerRemote.service;
          if (service != null) {
            service.play();
            VideoPlayerPiP.pauseIfPlaying();
          }
        }
        break;
      }

      case 4: {
        int controllerMode = MusicController.controllerMode;
        MusicService musicService = MusicPlayerRemote.service;
        if (musicService != null) {
          // Repeat cycles 0 to 1 to 2 and back to 0, and any value other than 0 or 1 also resets
          // to 0; for example 1 becomes 2 and 2 becomes 0.
          int repeatMode = musicService.repeatMode;
          if (repeatMode != 0) {
            if (repeatMode != 1) {
              musicService.setRepeatMode(0);
            } else {
              musicService.setRepeatMode(2);
            }
          } else {
            musicService.setRepeatMode(1);
          }
        }
        break;
      }

      case 5: {
        int controllerMode = MusicController.controllerMode;
        MusicService service = MusicPlayerRemote.service;
        if (service != null) {
          // Shuffle toggles between 0 and 1; any non-zero mode counts as on and becomes 0.
          if (service.shuffleMode == 0) {
            service.setShuffleMode(1);
          } else {
            service.setShuffleMode(0);
          }
        }
        break;
      }

      default: {
        Rational ratio = VideoPlayerPiP.narrowAspectRatio;
        break;
      }
    }
  }

  private final void ignoreClick(View v) {
  }
}
