/*
 * On any dialog dismissal, waits 500 ms and then posts AudioRefreshRunnable with kind 0 on the
 * main looper, which shows the banner container of a parent AudioFragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class AudioFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final AllAudioFragment fragment;

    public AudioFragmentDismissListener(AllAudioFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(new AudioRefreshRunnable(fragment, 0), 500);

    }
}
