/*
 * Applies the sort choice picked in the audio playlist's sort dialog. Each listener is built with
 * a fixed `ope`. A click stores a sort number under SORT_TYPE_KEY in the activity's preferences,
 * closes the dialog, reloads the list with getData and sends an "UPDATE DOWNLOADED" broadcast. All
 * four branches follow this same order and differ only in the number stored.
 */
package com.elbedex.videodownloadfree21.core.myfile.playlist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class AudioSortOptionListener implements View.OnClickListener {
    public final AudioPlaylistActivity activity;
    /**
     * Set once at construction, this decides which sort number a click stores.
     */
    public final int ope;
    public final Dialog other;

    public AudioSortOptionListener(AudioPlaylistActivity audioPlaylistActivity, Dialog dialog, int i2) {
        this.ope = i2;
        this.activity = audioPlaylistActivity;
        this.other = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.ope) {
            case 0:
                AudioPlaylistActivity audioPlaylistActivity = this.activity;
                int i2 = AudioPlaylistActivity.DEFAULT_INDEX;
                // apply puts the value into the in-memory preferences at once and writes it to
                // disk later. So the new number is already in place when getData runs two steps
                // below.
                audioPlaylistActivity.getPre().edit().putInt("SORT_TYPE_KEY", 0).apply();
                this.other.dismiss();
                this.activity.getData();
                // Intent filters match this action string exactly, space included, so a receiver
                // must register with the identical text.
                Intent intent = new Intent("UPDATE DOWNLOADED");
                this.activity.sendBroadcast(intent);
                return;
            case 1:
                AudioPlaylistActivity audioPlaylistActivity2 = this.activity;
                int i3 = AudioPlaylistActivity.DEFAULT_INDEX;
                audioPlaylistActivity2.getPre().edit().putInt("SORT_TYPE_KEY", 1).apply();
                this.other.dismiss();
                this.activity.getData();
                Intent intent2 = new Intent("UPDATE DOWNLOADED");
                this.activity.sendBroadcast(intent2);
                return;
            case 2:
                AudioPlaylistActivity audioPlaylistActivity3 = this.activity;
                int i4 = AudioPlaylistActivity.DEFAULT_INDEX;
                audioPlaylistActivity3.getPre().edit().putInt("SORT_TYPE_KEY", 2).apply();
                this.other.dismiss();
                this.activity.getData();
                Intent intent3 = new Intent("UPDATE DOWNLOADED");
                this.activity.sendBroadcast(intent3);
                return;
            default:
                AudioPlaylistActivity audioPlaylistActivity4 = this.activity;
                int i5 = AudioPlaylistActivity.DEFAULT_INDEX;
                // This fallback is reached for 3 and for any `ope` outside 0 to 2. For example, an
                // `ope` of 7 also stores 3.
                audioPlaylistActivity4.getPre().edit().putInt("SORT_TYPE_KEY", 3).apply();
                this.other.dismiss();
                this.activity.getData();
                Intent intent4 = new Intent("UPDATE DOWNLOADED");
                this.activity.sendBroadcast(intent4);
                return;
        }
    }
}
