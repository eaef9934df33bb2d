/*
 * Handles the per-row action buttons of the audio list, and kind picks the action for the row at
 * the stored position. Kind 0 opens an info dialog filled from the AudioEntity's title, artist and
 * album. Kind 1 asks the fragment to confirm a delete through AudioItemCallback. Any other kind
 * opens RenameAlertDialog for the row's file, with AudioRenameAndAdListener as the rename handler.
 * The position is looked up in the fragment's items only at click time, so it must still point at
 * the same entity when the button is pressed.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.RenameAlertDialog;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;

import java.io.File;

public final class AudioItemActionClickListener implements View.OnClickListener {
    public final AllAudioFragment fragment;
    public final int kind;
    public final int position;

    public AudioItemActionClickListener(AllAudioFragment _fragment, int _position, int _kind) {
        kind = _kind;
        fragment = _fragment;
        position = _position;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AllAudioFragment allAudioFragment = fragment;
                int pos = position;

                try {

                    AudioEntity entity = (AudioEntity) allAudioFragment.items.get(pos);
                    AlertDialog dialog = new AlertDialog.Builder(allAudioFragment.hostActivity, R.style.AlertDialogTheme).create();
                    final View dialogView = LayoutInflater.from(allAudioFragment.hostActivity).inflate(R.layout.dialog_music_info, null);


                    TextView title_txt = dialogView.findViewById(R.id.edt_music_info_title);
                    TextView artist_txt = dialogView.findViewById(R.id.edt_music_info_artist);
                    TextView album_txt = dialogView.findViewById(R.id.edt_music_info_album);
                    TextView btnSave = dialogView.findViewById(R.id.tv_confirm_save);
                    String nameFile = entity.getTitle();
                    // The extension is cut at the last dot, so "live.set.mp3" shows as "live.set".
                    // A title with no dot gives lastIndexOf -1, so substring throws and the catch
                    // below leaves the dialog unshown.
                    String titleWithoutExtension = nameFile.substring(0, nameFile.lastIndexOf("."));
                    title_txt.setText(titleWithoutExtension);
                    artist_txt.setText(entity.getArtistName(allAudioFragment.hostActivity));
                    album_txt.setText(entity.getAlbumName(allAudioFragment.hostActivity));
                    // The save button is wired to DialogDismissListener with kind 3; the edited
                    // fields are not read back here.
                    btnSave.setOnClickListener(new DialogDismissListener(dialog, 3));
                    dialog.setView(dialogView);
                    dialog.show();
                } catch (Exception err) {
                    androidx.media3.extractor.text.ttml.a_2.D(err);
                }

                break;
            case 1:
                AllAudioFragment allAudio = fragment;
                int id = position;
                allAudio.showConfirmDeleteDialog(new AudioItemCallback(allAudio, id));
                break;
            default:
                AllAudioFragment allAudioFragment1 = fragment;
                // Without a context no dialog is built and the click does nothing.
                if (allAudioFragment1.getContext() != null) {
                    String str_file = ((AudioEntity) allAudioFragment1.items.get(position)).getPath();
                    File file = new File(str_file);
                    // The listener's kind 1 matters only for ad events; its rename callback
                    // ignores kind and renames the file passed here.
                    RenameAlertDialog renameDialog = new RenameAlertDialog(allAudioFragment1.getContext(), file, new AudioRenameAndAdListener(allAudioFragment1, file, 1));
                    renameDialog.show();
                }
                break;
        }
    }
}
