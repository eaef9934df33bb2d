/*
 * Runnable that reads the seek bar's progress when it runs, not when it is built, and passes that
 * value to VideoPlayerPiP.seekTo for the owner.
 */
package com.elbedex.videodownloadfree21.service.player;

import androidx.media3.extractor.text.ttml.a_2;

/** Seeks the PiP player to the seek bar's current progress. */
public final class PipSeekRunnable implements Runnable {
    public final VideoPlayerPiP owner;
    public final android.widget.SeekBar seekBar;

    public PipSeekRunnable(VideoPlayerPiP owner, android.widget.SeekBar seekBar) {
        this.owner = owner;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        VideoPlayerPiP a = owner;
        try {
            VideoPlayerPiP.seekTo(a, seekBar.getProgress());
        } catch (Exception e) {
            // Any exception from the seek goes to a_2.D instead of leaving run.
            a_2.D(e);
        }
    }
}
