package com.elbedex.videodownloadfree21.service.player;

import android.view.View;

import androidx.media3.extractor.text.ttml.a_2;

import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;

import java.util.function.BiConsumer;

/** Stream load callbacks for {@link VideoPlayerPiP}: load a parsed stream, or hide the buffering indicator on error. */
public final class PipStreamCallback implements BiConsumer {
    /**
     * Mode 0 expects o1 to be a StreamInfoImpl; every other mode ignores both arguments.
     */
    public final int mode;
    public final VideoPlayerPiP player;

    public PipStreamCallback(VideoPlayerPiP player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        switch (mode) {
            case 0 -> { // loadStream — apply the parsed stream only when it arrives within 25 seconds
                StreamInfoImpl r = (StreamInfoImpl) o1;
                VideoPlayerPiP a = player;
                try {
                    // A stream arriving 25 seconds or more after lastLinkRequestTime is dropped
                    // silently, and the buffering view is left as it is.
                    if (System.currentTimeMillis() - a.lastLinkRequestTime < 25000L) {
                        a.loadStream(r);
                    }
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
            default -> { // error: hide the buffering indicator
                VideoPlayerPiP a = player;
                try {
                    a.binding.playerControlPip.prLoading.setVisibility(View.GONE);
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
        }
    }
}
