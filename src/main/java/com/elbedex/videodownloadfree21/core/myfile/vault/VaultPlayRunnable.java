/*
 * Starts full-screen playback of one vault video. It calls MusicPlayerRemote.restartPlayback and
 * closes any live VideoPlayerPiP activity. It then collects the paths of the fragment's video
 * items whose files still exist, saves them as a JSON array in private preferences, and opens
 * PlayerActivity on the chosen path. The whole list reaches the player only through preferences;
 * the intent carries just the single path.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

public final class VaultPlayRunnable implements Runnable {

    public final VaultVideoFragment fragment;

    public final String path;

    @Override
    public final void run() {
        MusicPlayerRemote.restartPlayback();
        Activity videoPlayerPiPActivity = VideoPlayerPiP.instance;
        if (videoPlayerPiPActivity != null) {
            videoPlayerPiPActivity.finish();
        }
        // Only VideoEntity items whose file exists are kept, in list order. For items [header,
        // a.mp4, b.mp4 deleted], the saved list is ["a.mp4"].
        ArrayList songs = new ArrayList();
        int currentPosition = -1;
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i) instanceof VideoEntity) {
                VideoEntity videoEntity = (VideoEntity) fragment.items.get(i);
                if (new File(videoEntity.getPath()).exists()) {
                    songs.add(videoEntity.getPath());
                    if (currentPosition == -1 && videoEntity.getPath().equals(this.path)) {
                        currentPosition = i;
                    }
                }
            }
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so the list
        // can already be read in this process when the player starts.
        fragment.requireContext().getSharedPreferences("SHARE_PREFERENCE_NAME", Context.MODE_PRIVATE)
                .edit()
                .putString("KEY_CURRENT_PATHS", new Gson().toJson(songs))
                .apply();

        Intent intent = new Intent(fragment.hostActivity, PlayerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("KEY_CURRENT_PATHS", path);
        fragment.startActivity(intent);
    }

    public VaultPlayRunnable(VaultVideoFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }
}
