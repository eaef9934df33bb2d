/*
 * Click listener that MusicController_ViewBinding installs on imMusicPlay; doClick passes the
 * clicked view to the target's clickMusicController.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.view.View;

import bindings.DebouncedClickListener;

public final class MusicController_ViewBinding$PlayClickListener extends DebouncedClickListener {
    public final MusicController target;

    public MusicController_ViewBinding$PlayClickListener(MusicController target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickMusicController(view);
    }
}
