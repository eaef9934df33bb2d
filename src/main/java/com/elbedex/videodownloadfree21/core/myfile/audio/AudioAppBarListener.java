/*
 * Stores each app bar state change on AudioFragment.appBarState, so the fragment can read the
 * latest collapse state without asking the layout.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import com.elbedex.videodownloadfree21.widget.appbar.AppBarLayoutState;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarStateChangeListener;

class AudioAppBarListener extends AppBarStateChangeListener {
    public final AudioFragment fragment;

    public AudioAppBarListener(AudioFragment audioFragment) {
        this.fragment = audioFragment;
    }

    @Override
    public final void onStateChanged(AppBarLayoutState state) {
        this.fragment.appBarState = state;
    }
}
