package com.elbedex.videodownloadfree21.service.music;

public final class PlayerInitTask implements Runnable {
  public final MusicService musicService;

  public PlayerInitTask(MusicService musicService) {
    this.musicService = musicService;
  }

  @Override
  public final void run() {
    // Replaces any earlier player and makes the service receive the new player's callbacks.
    musicService.multiPlayer = new MultiPlayer(musicService);
    musicService.multiPlayer.callbacks = musicService;
  }
}
