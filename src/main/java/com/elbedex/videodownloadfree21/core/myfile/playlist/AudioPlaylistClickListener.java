/*
 * Handles the header buttons of the audio playlist screen, choosing the action by `ope`: 0 goes
 * back, 1 plays the first entry, and any other value starts a shuffled queue. The shuffle path
 * keeps only entries whose file still exists and picks a random start among them. It turns shuffle
 * on in the music service when one is present, then opens the queue through MusicPlayerRemote.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.random.Random;

public final class AudioPlaylistClickListener implements View.OnClickListener {
    public final int ope;
    public final AudioPlaylistActivity other;

    public AudioPlaylistClickListener(AudioPlaylistActivity audioPlaylistActivity, int i2) {
        this.ope = i2;
        this.other = audioPlaylistActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.ope;
        AudioPlaylistActivity audioPlaylistActivity = this.other;
        switch (i2) {
            case 0:
                int i3 = AudioPlaylistActivity.DEFAULT_INDEX;
                audioPlaylistActivity.onBackPressed();
                return;
            case 1:
                // onSelect receives the entry at index 0 together with that index as its position.
                audioPlaylistActivity.onSelect((AudioEntity) audioPlaylistActivity.audioList.get(0), 0);
                return;
            default:
                int i4 = AudioPlaylistActivity.DEFAULT_INDEX;
                ArrayList arrayList = new ArrayList();
                Iterator iterator = audioPlaylistActivity.audioList.iterator();
                while (iterator.hasNext()) {
                    AudioEntity audioEntity = (AudioEntity) iterator.next();
                    if (new File(audioEntity.getPath()).exists()) {
                        arrayList.add(audioEntity);
                    }
                }
                // no file of the playlist is left on disk
                if (arrayList.isEmpty()) {
                    return;
                }
                // The start index is drawn from 0 to size minus 1 of the filtered list. For
                // example, with 5 entries of which 2 files are gone, it is 0, 1 or 2. The empty
                // check above also keeps the bound given to nextInt positive, which nextInt
                // requires.
                int j = Random.Default.nextInt(arrayList.size());
                MusicService musicService = MusicPlayerRemote.service;
                // The service field can be null, so shuffle mode is set only when a service is
                // present. The queue is opened either way.
                if (musicService != null) {
                    musicService.setShuffleMode(1);
                }
                // A new ArrayList built from the filtered entries is passed, not the filtered list
                // itself.
                MusicPlayerRemote.openQueue(j, new ArrayList(arrayList));
                return;
        }
    }
}
