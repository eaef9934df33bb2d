package com.elbedex.videodownloadfree21.core.videotomp3;

import android.widget.Toast;

import com.elbedex.videodownloadfree21.R;

import java.util.ArrayList;

/**
 * Snapshot of the conversion list to apply to the screen; mode picks what else happens alongside
 * the list refresh.
 */
public final class ShowListRunnable implements Runnable {

    public final int mode;
    public final VideoToMp3Activity$1$1 owner;
    public final ArrayList items;

    public ShowListRunnable(VideoToMp3Activity$1$1 videoToMp3Activity$1$1, ArrayList arrayList, int i) {
        this.mode = i;
        this.owner = videoToMp3Activity$1$1;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 only refresh the converting list. Mode 2 also shows an error toast. Any
        // other value also reloads the audio list, passing true.
        switch (this.mode) {
            case 0:
                owner.connection.outer.convertingFragment.updateList(items);
                return;
            case 1:
                owner.connection.outer.convertingFragment.updateList(items);
                return;
            case 2:
                VideoToMp3Activity videoToMp3Activity = owner.connection.outer;
                Toast.makeText(videoToMp3Activity, R.string.msg_error, 0).show();
                videoToMp3Activity.convertingFragment.updateList(items);
                return;
            default:
                VideoToMp3Activity videoToMp3Activity2 = owner.connection.outer;
                videoToMp3Activity2.convertingFragment.updateList(items);
                videoToMp3Activity2.allAudioFragment.reloadList(true);
                return;
        }
    }
}
