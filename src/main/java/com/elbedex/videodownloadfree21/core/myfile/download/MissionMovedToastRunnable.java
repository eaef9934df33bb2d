/*
 * Tries to play a download mission through DownloadingFragment.playMission and shows a short
 * "moved or deleted" toast when that call returns true. The fragment is reached through
 * callback.connection.fragment. Exceptions thrown inside the try are passed to a_2.D.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.widget.Toast;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.R;

import us.britevel.giga.get.Mission;

public final class MissionMovedToastRunnable implements Runnable {

    public final Mission mission;
    public final DownloadingFragment.DownloadServiceConnection.MissionCallback callback;

    public MissionMovedToastRunnable(DownloadingFragment.DownloadServiceConnection.MissionCallback callback, Mission mission) {
        this.callback = callback;
        this.mission = mission;
    }

    @Override
    public final void run() {
        Mission m = this.mission;
        // The fragment is resolved outside the try, so a null callback or connection throws from
        // run instead of reaching a_2.D.
        DownloadingFragment target = this.callback.connection.fragment;

        try {
            // true means the mission's file could not be found
            if (DownloadingFragment.playMission(target, m)) {
                // The toast uses the fragment's context field and string resource.
                Toast.makeText(target.context, target.getString(R.string.txt_file_moved_or_deleted), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            a_2.D(e);
        }

    }

}
