/*
 * Runnable that pushes a list of items into the owning activity's converting fragment, with extra
 * work chosen by an integer mode. Modes 0 and 1 only refresh the list, mode 2 also shows an error
 * toast, and any other value also reloads the audio fragment.
 */
package com.elbedex.videodownloadfree21.core.videotomp3;

import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;

import java.util.ArrayList;

public final class ShowListRunnable implements Runnable {

    public final int mode;
    public final VideoToMp3Activity owner;
    public final ArrayList items;

    public ShowListRunnable(VideoToMp3Activity owner, ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = owner;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // Every branch refreshes the converting list and only the extra step differs. For example,
        // mode 5 falls to default and also calls loadAudio(true).
        switch (this.mode) {
            case 0:
                owner.convertingFragment.updateList(items);
                return;
            case 1:
                owner.convertingFragment.updateList(items);
                return;
            case 2:
                VideoToMp3Activity videoToMp3Activity = owner;
                Toast.makeText(videoToMp3Activity, R.string.msg_error, 0).show();
                videoToMp3Activity.convertingFragment.updateList(items);
                return;
            default:
                VideoToMp3Activity videoToMp3Activity2 = owner;
                videoToMp3Activity2.convertingFragment.updateList(items);
                videoToMp3Activity2.allAudioFragment.loadAudio(true);
                return;
        }
    }
}
