/*
 * Shows the audio entries returned by preferences.getHiddenAudioList() in a vertical RecyclerView,
 * with an empty view shown when there are none. A tap plays every entry from its vault copy:
 * clones get paths rebuilt under the .audio vault directory and are handed to MusicPlayerRemote as
 * a queue. The overflow menu opens a bottom sheet that offers unlocking and the file location.
 * moveToVault adds the entity to MyFileMindControl's audioItems and moves the file into that
 * directory. onResume reloads the list once whenever MyFileMindControl's allSelected flag is set,
 * then clears the flag.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileAudioAdapter;
import com.elbedex.videodownloadfree21.core.myfile.adapter.OnClickMyFileAudio;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.databinding.FragmentVaultMusicBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class VaultMusicFragment extends BaseFragment<FragmentVaultMusicBinding> {
    /**
     * Raw list of AudioEntity that the adapter, the click callbacks and reloadAudioList all read
     * by position; it is created in initViews, so nothing may use it before that runs.
     */
    public ArrayList audioList;
    public MyFileAudioAdapter adapter;
    /**
     * Selected indexes kept as strings, so remove(String) deletes the matching value rather than
     * the element at that index.
     */
    public ArrayList selectedPositions;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, and the root is cast to LinearLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.fragment_vault_music, null, false);
        int id = R.id.list_empty_view;
        // id always holds the view currently being checked, so if rc_my_file_music is absent the
        // exception names rc_my_file_music, not list_empty_view.
        View emptyView = ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            ListEmptyViewBinding listEmptyViewBinding = ListEmptyViewBinding.bind(emptyView);
            id = R.id.rc_my_file_music;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new FragmentVaultMusicBinding((LinearLayout) view, listEmptyViewBinding, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rcMyFileMusic.setLayoutManager(linearLayoutManager);
        audioList = new ArrayList();
        selectedPositions = new ArrayList();
        // The night-mode preference is read only here, when the adapter is built around the same
        // audioList instance.
        MyFileAudioAdapter adapter2 = new MyFileAudioAdapter(getActivity(), audioList, 1, preferences.isNightMode());
        this.adapter = adapter2;
        adapter2.clickListener = new OnClickMyFileAudio() {
            @Override
            public final void onSelectionChanged(int count, int index) {
                ((VaultActivity) hostActivity).updateSelectionTitle(count, audioList.size());
                // The entity's check flag, read after the change, decides whether the index is
                // added or removed.
                if (((AudioEntity) audioList.get(index)).getCheck()) {
                    selectedPositions.add(String.valueOf(index));
                } else {
                    selectedPositions.remove(String.valueOf(index));
                }
            }

            @Override
            public final void onItemClick(int position) {
                // Entries are cloned, so the vault paths set below never change the entities the
                // list displays.
                ArrayList arrayList = new ArrayList();
                Iterator it = audioList.iterator();
                while (it.hasNext()) {
                    try {
                        AudioEntity audioEntity = (AudioEntity) ((AudioEntity) it.next()).clone();
                        // Example: a path /storage/emulated/0/Music/a.mp3 becomes
                        // .../.audio/&storage&emulated&0&Music&a.mp3, the same name moveToVault
                        // gives the moved file.
                        audioEntity.setPath("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.audio/" + audioEntity.getPath().replace("/", "&"));
                        arrayList.add(audioEntity);
                    } catch (Exception ex) {
                        androidx.media3.extractor.text.ttml.a_2.D(ex);
                    }
                }
                // After skipped entries, position can point past the queue's end, so an error
                // toast replaces playback.
                if (arrayList.size() <= position) {
                    Toast.makeText(hostActivity, getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                MusicPlayerRemote.openQueue(position, arrayList);
                // The player panel and the rate prompt only run when the host is a VaultActivity.
                if (hostActivity instanceof VaultActivity) {
                    ((VaultActivity) hostActivity).setupMusicPanel(position, 0);
                    ((VaultActivity) hostActivity).showRateAppIfNeeded();
                }
            }

            @Override
            public final void onMenuClick(int position) {
                // The sheet reads the entity by the adapter position from the same audioList.
                AudioEntity audioEntity = (AudioEntity) audioList.get(position);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(hostActivity);
                bottomSheetDialog.setContentView(R.layout.bottom_dialog_info_music_my_file);
                ImageView imgMusic = bottomSheetDialog.findViewById(R.id.img_music);
                ImageUtils.loadAlbumArt(hostActivity, audioEntity.getImageThumb(), imgMusic);
                TextView txtDuration = (TextView) bottomSheetDialog.findViewById(R.id.txt_duration);
                // Each view from the sheet is null-checked before use, because findViewById on the
                // dialog can return null.
                if (txtDuration != null) {
                    txtDuration.setText(audioEntity.getTimeSong());
                }

                TextView txtMusicTitle = (TextView) bottomSheetDialog.findViewById(R.id.txt_audio_name);
                if (txtMusicTitle != null) {
                    txtMusicTitle.setText(audioEntity.getTitle());
                }

                TextView txtArtistName = (TextView) bottomSheetDialog.findViewById(R.id.txt_artist_name);
                if (txtArtistName != null) {
                    txtArtistName.setText(audioEntity.getArtistName(hostActivity));
                }

                // Favourite, playlist, info, delete, rename and share rows are hidden, so the
                // vault menu offers only unlock and file location.
                LinearLayout llFavorite = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_favorite);
                if(llFavorite != null){
                    llFavorite.setVisibility(View.GONE);
                }

                LinearLayout llAddToPlaylist = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_add_to_playlist);
                if(llAddToPlaylist != null){
                    llAddToPlaylist.setVisibility(View.GONE);
                }

                LinearLayout llMusicInfo = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_music_info);
                if(llMusicInfo != null){
                    llMusicInfo.setVisibility(View.GONE);
                }

                //restore
                ImageView imgLockVault = (ImageView) bottomSheetDialog.findViewById(R.id.im_music_lock_vault);
                // The lock row is reused as an unlock action, with its icon and label switched.
                if(imgLockVault != null){
                    imgLockVault.setImageResource(R.drawable.ic_unlock);
                }

                TextView tvLockVault = (TextView) bottomSheetDialog.findViewById(R.id.tv_music_lock_vault);
                if(tvLockVault != null){
                    tvLockVault.setText(R.string.unlock_from_vault);
                }

                LinearLayout llLockVault = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_music_lock_vault);
                if(llLockVault != null){
                    llLockVault.setVisibility(View.VISIBLE);
                    // The listener receives the fragment, the position and the dialog it may need
                    // to close.
                    llLockVault.setOnClickListener(new ClickActionListener(VaultMusicFragment.this, position, bottomSheetDialog, 0));
                }

                LinearLayout llDeleteFile = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_delete_file);
                if(llDeleteFile != null){
                    llDeleteFile.setVisibility(View.GONE);
                }

                LinearLayout llRename = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_rename);
                if(llRename != null){
                    llRename.setVisibility(View.GONE);
                }

                LinearLayout llShareFile = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_share_file);
                if(llShareFile != null){
                    llShareFile.setVisibility(View.GONE);
                }
                LinearLayout llFileLocation = (LinearLayout) bottomSheetDialog.findViewById(R.id.ll_file_location);
                if(llFileLocation != null){
                    // File location gets the entity itself, not its position, and keeps whatever
                    // visibility the layout gives it.
                    llFileLocation.setOnClickListener(new FileLocationListener(VaultMusicFragment.this, audioEntity, 0));
                }

                bottomSheetDialog.show();

            }
        };
        // The adapter is attached after its click listener is set, so the first rows already use
        // it.
        binding.rcMyFileMusic.setAdapter(adapter);

        // One listener class serves both tap and long-press through ItemClickSupport.
        ItemClickSupport.from(binding.rcMyFileMusic).onItemClickListener = new MusicItemClickListener(
                VaultMusicFragment.this
        );
        ItemClickSupport.from(binding.rcMyFileMusic).onItemLongClickListener = new MusicItemClickListener(
                VaultMusicFragment.this
        );
        // The first load, which needs the list and adapter created above.
        reloadAudioList();
    }

    public final void reloadAudioList() {
        // The list is refilled in place instead of the field being reassigned, so the adapter
        // keeps the same list object it was given.
        audioList.clear();
        audioList.addAll(preferences.getHiddenAudioList());
        adapter.notifyDataSetChanged();
        // The empty view is visible only when no audio entries were loaded.
        binding.listEmptyView.contentLayout.setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void showSuccessDialog() {
        // The dialog cannot be cancelled, so only its two buttons close it.
        AlertDialog videoSuccess = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
        View dialog1 = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_show_media_success, null);

        videoSuccess.setCancelable(false);

        dialog1.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DialogDismissListener(videoSuccess, 0));
        // "View vault" goes to DialogActionClickListener with this fragment and action code 6.
        dialog1.findViewById(R.id.tv_view_vault).setOnClickListener(new DialogActionClickListener(VaultMusicFragment.this, 6));

        videoSuccess.setView(dialog1);

        videoSuccess.show();
    }

    /**
     * The entity is recorded in MyFileMindControl's audioItems before the file is moved.
     */
    public final void moveToVault(int position) {
        AudioEntity audioItem = (AudioEntity) audioList.get(position);
        MyFileMindControl.getInstance().audioItems.add(audioItem);
        // mkdirs creates the whole directory chain if it is missing.
        File audioRecoverDir = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.audio");
        audioRecoverDir.mkdirs();
        // Slashes become '&', so the full source path becomes one file name, matching the names
        // onItemClick rebuilds.
        String fileName = audioItem.getPath().replace("/", "&");
        File toFile = new File(audioRecoverDir, fileName);
        // The selection flag is cleared before the move.
        audioItem.setCheck(false);
        // Called with the destination first, then the source file and the entity id.
        FileUtils.moveAudioFile(hostActivity, toFile, new File(audioItem.getPath()), audioItem.getId());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyFileMindControl.getInstance().allSelected) {
            // The flag is cleared before reloading, so each setting of it causes exactly one
            // reload here.
            MyFileMindControl.getInstance().allSelected = false;


            reloadAudioList();
        }
    }
}
