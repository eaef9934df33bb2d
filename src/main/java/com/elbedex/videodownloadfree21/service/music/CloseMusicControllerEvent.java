package com.elbedex.videodownloadfree21.service.music;

/**
 * Event sent to close the music controller.
 */
public class CloseMusicControllerEvent {
}
