/*
 * When a dialog is cancelled, waits 500 ms on the main looper and then runs VideoFragmentUiTask
 * kind 2, which shows the parent VideoFragment's banner container.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class VideoCancelListener implements DialogInterface.OnCancelListener {

    public final AllVideosFragment fragment;

    public VideoCancelListener(AllVideosFragment allVideosFragment) {
        this.fragment = allVideosFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        new Handler(Looper.getMainLooper()).postDelayed(new VideoFragmentUiTask(this.fragment, 2), 500);
    }
}
