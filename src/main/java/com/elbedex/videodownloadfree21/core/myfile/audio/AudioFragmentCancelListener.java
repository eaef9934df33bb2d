/*
 * When a dialog is cancelled, waits 500 ms and then posts AudioRefreshRunnable with kind 1 on the
 * main looper, which shows the banner container of a parent AudioFragment.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class AudioFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final AllAudioFragment fragment;

    public AudioFragmentCancelListener(AllAudioFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        new Handler(Looper.getMainLooper()).postDelayed(new AudioRefreshRunnable(fragment, 1), 500);

    }
}
