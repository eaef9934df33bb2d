/*
 * Forwards a tap on one row of an audio item's bottom-sheet menu to the listener held by the list
 * row's holder, and closes the menu in the same click. The integer mode fixed at construction
 * picks which listener method receives the audio entity. Both constructors fill the same four
 * fields and differ only in argument order.
 */
package app.playlist.dialog;

import android.view.View;

import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.playlist.adapter.AudioLocalAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AudioPlaylistActionListener implements View.OnClickListener {

    public final AudioLocalAdapter.AudioLocalAudioHolder holder;
    public final AudioEntity entity;
    public final BottomSheetDialog dialog;
    public final int mode;

    public AudioPlaylistActionListener(AudioLocalAdapter.AudioLocalAudioHolder holder, AudioEntity audioEntity, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.entity = audioEntity;
        this.dialog = bottomSheetDialog;
    }

    public AudioPlaylistActionListener(BottomSheetDialog bottomSheetDialog, AudioLocalAdapter.AudioLocalAudioHolder holder, AudioEntity audioEntity, int mode) {
        this.mode = mode;
        this.dialog = bottomSheetDialog;
        this.holder = holder;
        this.entity = audioEntity;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 to 2 call the listener before dismissing, while modes 3 and 4 dismiss first. Any
        // value outside 0 to 4 reaches the default add-to-playlist branch, including the 5 that
        // the menu builder passes.
        switch (mode){
            case 0:
                holder.listener.onMusicInfo(entity);
                dialog.dismiss();
                break;
            case 1:
                holder.listener.onDeleteAudio(entity);
                dialog.dismiss();
                break;
            case 2:
                holder.listener.onRenameAudio(entity);
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                this.holder.listener.onShareAudio(entity);
                break;
            case 4:
                dialog.dismiss();
                this.holder.listener.onAudioFileLocation(entity);
                break;
            default:
                dialog.dismiss();
                this.holder.listener.onAddAudioToPlaylist(entity);
                break;
        }
    }
}
