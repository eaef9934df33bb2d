/*
 * When a dialog is dismissed, posts VideoFragmentUiTask kind 3 to the main looper after 500 ms;
 * that kind shows the parent VideoFragment's banner container.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class VideoDismissListener implements DialogInterface.OnDismissListener {

    public final AllVideosFragment fragment;

    public VideoDismissListener(AllVideosFragment allVideosFragment) {
        this.fragment = allVideosFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        new Handler(Looper.getMainLooper()).postDelayed(new VideoFragmentUiTask(this.fragment, 3), 500);
    }
}
