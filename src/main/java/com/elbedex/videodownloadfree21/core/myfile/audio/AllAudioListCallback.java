/*
 * Finishes a batch action on the audio list on the UI thread, through MultiThread's runOnUi hook.
 * With kind 0 it adds each chosen audio entity to a hidden-audio list kept as JSON in shared
 * preferences. It then drops the entity from the fragment's items and from the shared
 * MyFileMindControl audio list, leaves selection mode and shows a hide-success dialog. Any other
 * kind only drops the entries from both lists and posts AudioRefreshRunnable with kind 2 to finish
 * the refresh. Both paths clear the fragment's selected items before touching the lists, so the
 * selection is gone even if a later step throws.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.STSharedPreferences;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.utils.MultiThread;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class AllAudioListCallback implements MultiThread.ITFrunOnUI {
    public final AllAudioFragment fragment;
    /**
     * Positions of the processed rows, read as Integer values; runOnUi casts the list that way, so
     * any other element type makes that cast fail.
     */
    public final ArrayList ids;
    /**
     * 0 selects the hide path; every other value selects the plain removal path.
     */
    public final int kind;

    public AllAudioListCallback(AllAudioFragment _fragment, ArrayList _ids, int _kind) {
        kind = _kind;
        fragment = _fragment;
        ids = _ids;
    }

    @Override
    public final void runOnUi() {
        switch (kind) {
            case 0:
                AllAudioFragment allAudioFragment = fragment;
                ArrayList<Object> all_items = allAudioFragment.items;
                allAudioFragment.selectedItems.clear();
                // Each id is an index into `items`. The same index is removed from both `items`
                // and `audioItems`, so the two lists must stay in step.
                for (int pos : (ArrayList<Integer>) ids) {
                    try {
                        AudioEntity item = (AudioEntity) all_items.get(pos);
                        STSharedPreferences preferences = allAudioFragment.preferences;
                        // The whole stored hidden list is read, extended by this item and written
                        // back again on every pass of the loop.
                        ArrayList<Object> list_json = preferences.getHiddenAudioList();


                        // Duplicates are skipped by the list's contains check, which relies on
                        // equals between the stored objects and this entity.
                        if (!list_json.contains(item)) {
                            list_json.add(item);
                        }

                        // The key is removed and applied first, then the new JSON is put and
                        // applied on the same editor, so the key ends up holding the full list
                        // including this item.
                        SharedPreferences.Editor prefsEditor = preferences.sharedPreferences.edit();
                        prefsEditor.remove("HiddenAudio");
                        prefsEditor.apply();
                        String json = new Gson().toJson(list_json);
                        prefsEditor.putString("HiddenAudio", json);

                        prefsEditor.apply();

                        // Rows are removed only after the preferences write, so an exception
                        // earlier in this pass leaves the row in both lists.
                        all_items.remove(pos);
                        MyFileMindControl.getInstance().audioItems.remove(pos);
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }
                // Selection mode is switched off on the parent and the adapter before the adapter
                // is told to redraw.
                if (allAudioFragment.getAudioParent() != null) {
                    allAudioFragment.getAudioParent().exitSelectionMode();
                }
                allAudioFragment.adapter.selectionMode = false;
                allAudioFragment.notifyAdapter();
                try {
                    AlertDialog alertDialog = new AlertDialog.Builder(allAudioFragment.hostActivity, R.style.AlertDialogTheme).create();
                    View dialog = LayoutInflater.from(allAudioFragment.hostActivity).inflate(R.layout.dialog_hide_media_success, null);
                    // The dialog ignores back and outside taps, so it closes only through its
                    // buttons: OK with DialogDismissListener kind 1, or the vault button, which
                    // starts VaultActivity and dismisses it.
                    alertDialog.setCancelable(false);
                    dialog.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DialogDismissListener(alertDialog, 1));
                    dialog.findViewById(R.id.tv_view_vault).setOnClickListener(new VaultDialogClickListener(allAudioFragment, alertDialog, 0));
                    alertDialog.setView(dialog);
                    alertDialog.show();
                } catch (Exception err) {
                    androidx.media3.extractor.text.ttml.a_2.D(err);
                }
                // The empty view shows only when no items remain.
                allAudioFragment.binding.listEmptyView.contentLayout.setVisibility(all_items.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            // Reached with kind 1 after the delete worker in AudioListCallbacks has run. Positions
            // at or past the current size are skipped rather than throwing, and each removal
            // shifts later rows down by one.
            default:
                AllAudioFragment allAudio = fragment;
                ArrayList<Object> list_song = allAudio.items;
                allAudio.selectedItems.clear();
                for (int pos : (ArrayList<Integer>) ids) {
                    if (pos < list_song.size()) {
                        list_song.remove(pos);
                        List<Object> l1 = MyFileMindControl.getInstance().audioItems;
                        // The MyFileMindControl list is trimmed at the same index with no size
                        // check of its own, so it must be at least as long as items.
                        l1.remove(pos);
                    }
                }
                allAudio.selectedItems.clear();
                // The final refresh is posted to the main looper rather than run here, so it
                // happens after this callback returns.
                new Handler(Looper.getMainLooper()).post(new AudioRefreshRunnable(allAudio, 2));
                break;
        }

    }
}
