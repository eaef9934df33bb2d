/*
 * Shows the videos kept in the vault as a RecyclerView list loaded from
 * preferences.getHiddenVideos(), with selection, menu and delete flows wired to helper listener
 * classes. initViews builds the items list, selectedPositions and an adapter sharing that items
 * list, then loads data through refreshList. The adapter callbacks do three jobs: they log
 * playback and start it after a short delay, open a bottom sheet with the unlock and file-location
 * actions, and keep selectedPositions in step with each item's check flag. onResume reloads the
 * list when MyFileMindControl's selectionMode flag is set, clearing that flag.
 */
package com.elbedex.videodownloadfree21.core.myfile.vault;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileVideoAdapter;
import com.elbedex.videodownloadfree21.core.myfile.adapter.OnClickMyFileVideo;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.FragmentVaultVideoBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

public class VaultVideoFragment extends BaseFragment<FragmentVaultVideoBinding> {
    public MyFileVideoAdapter adapter;
    /**
     * Holds VideoEntity objects from preferences. The adapter holds this same list, so refreshList
     * changes it in place instead of replacing it.
     */
    public ArrayList items;
    /**
     * Checked rows as decimal index strings such as "3", which VaultActionListener sorts and
     * parses for the delete batch.
     */
    public ArrayList selectedPositions;

    @Override
    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rcMyFileVideo.setLayoutManager(layoutManager);
        this.items = new ArrayList<>();
        this.selectedPositions = new ArrayList<>();
        // The adapter is given the same items instance as the fragment, so later clear and addAll
        // calls appear after notifyDataSetChanged.
        this.adapter = new MyFileVideoAdapter(getActivity(), this.items, 1, this.preferences.isNightMode());
        this.adapter.clickListener = new OnClickMyFileVideo() {
            
            @Override
            public void onItemClick(int position, String key, String data) {
                // Analytics logging is wrapped so that any exception from it is passed to an error
                // helper and playback still starts.
                try {
                    Bundle params = new Bundle();
                    params.putString("path", key);
                    params.putString("name", data);
                    FirebaseEventUtils.getInstance().logItemEvent(VaultVideoFragment.this.hostActivity, "USER_PLAY_VIDEO_OFFLINE", params);
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                // The playback restart runs first; the play runnable, which gets this fragment and
                // the item's key, follows 200 ms later through a Handler on the calling thread's
                // Looper.
                MusicPlayerRemote.restartPlayback();
                new Handler().postDelayed(new VaultPlayRunnable(VaultVideoFragment.this, key), 200);
            }

            @Override
            public void onMenuClick(int position) {
                // position must be a valid index into items, or get throws
                // IndexOutOfBoundsException.
                VideoEntity audioEntity = (VideoEntity) VaultVideoFragment.this.items.get(position);
                BottomSheetDialog dialog = new BottomSheetDialog(VaultVideoFragment.this.hostActivity);
                dialog.setContentView((int) R.layout.bottom_dialog_info_video_my_file);
                ImageView img1 = (ImageView) dialog.findViewById(R.id.img_video);
                ImageUtils.loadFileImage(VaultVideoFragment.this.hostActivity, audioEntity.getPath(), img1);
                TextView txtTime = (TextView) dialog.findViewById(R.id.txt_duration);
                // findViewById on the dialog can return null, so each row below is checked before
                // use; only the image view is used without a check.
                if (txtTime != null) {
                    txtTime.setText(audioEntity.getTimeVideo());
                }
                TextView txtName = (TextView) dialog.findViewById(R.id.txt_video_name);
                if (txtName != null) {
                    txtName.setText(audioEntity.getTitle());
                }
                LinearLayout favoriteLayout = (LinearLayout) dialog.findViewById(R.id.ll_favorite);
                if (favoriteLayout != null) {
                    // The favorite, playlist, delete, rename, share, cut and MP3 rows are hidden.
                    // The lock row is switched to its unlock icon and text, and the file-location
                    // row is not hidden.
                    favoriteLayout.setVisibility(View.GONE);
                }
                LinearLayout playlistLayout = (LinearLayout) dialog.findViewById(R.id.ll_add_to_playlist);
                if (playlistLayout != null) {
                    playlistLayout.setVisibility(View.GONE);
                }
                ImageView lockIcon = (ImageView) dialog.findViewById(R.id.im_lock_vault);
                if (lockIcon != null) {
                    lockIcon.setImageResource(R.drawable.ic_unlock);
                }
                TextView lockText = (TextView) dialog.findViewById(R.id.tv_lock_vault);
                if (lockText != null) {
                    lockText.setText((int) R.string.unlock_from_vault);
                }
                LinearLayout lockLayout = (LinearLayout) dialog.findViewById(R.id.ll_lock_vault);
                if (lockLayout != null) {
                    lockLayout.setVisibility(View.VISIBLE);
                    // The unlock row's listener receives the row's position, this dialog and
                    // action 1.
                    lockLayout.setOnClickListener(new ClickActionListener(VaultVideoFragment.this, position, dialog, 1));
                }
                LinearLayout deleteLayout = (LinearLayout) dialog.findViewById(R.id.ll_delete_file);
                if (deleteLayout != null) {
                    deleteLayout.setVisibility(View.GONE);
                }
                LinearLayout renameLayout = (LinearLayout) dialog.findViewById(R.id.ll_rename);
                if (renameLayout != null) {
                    renameLayout.setVisibility(View.GONE);
                }
                LinearLayout shareLayout = (LinearLayout) dialog.findViewById(R.id.ll_share_file);
                if (shareLayout != null) {
                    shareLayout.setVisibility(View.GONE);
                }
                LinearLayout locationLayout = (LinearLayout) dialog.findViewById(R.id.ll_file_location);
                if (locationLayout != null) {
                    // Action 1 selects FileLocationListener's video branch.
                    locationLayout.setOnClickListener(new FileLocationListener(VaultVideoFragment.this, audioEntity, 1));
                }
                LinearLayout cropLayout = (LinearLayout) dialog.findViewById(R.id.ll_cut_video);
                if (cropLayout != null) {
                    cropLayout.setVisibility(View.GONE);
                }
                LinearLayout extractLayout = (LinearLayout) dialog.findViewById(R.id.ll_video_to_mp3);
                if (extractLayout != null) {
                    extractLayout.setVisibility(View.GONE);
                }
                dialog.show();
            }

            @Override
            public void onSelectionChanged(int selectedCount, int pos) {
                ((VaultActivity) VaultVideoFragment.this.hostActivity).updateSelectionTitle(selectedCount, VaultVideoFragment.this.items.size());
                // The item's current check flag decides the change: checking row 4 adds "4", and
                // unchecking it removes "4". Because remove gets a String, it is remove(Object),
                // not the index overload.
                if (((VideoEntity) VaultVideoFragment.this.items.get(pos)).getCheck()) {
                    VaultVideoFragment.this.selectedPositions.add(String.valueOf(pos));
                } else {
                    VaultVideoFragment.this.selectedPositions.remove(String.valueOf(pos));
                }
            }
        };
        binding.rcMyFileVideo.setAdapter(this.adapter);
        // Two separate VaultVideoItemListener instances fill the click and long-click slots of
        // ItemClickSupport.
        ItemClickSupport.from(binding.rcMyFileVideo).onItemClickListener = new VaultVideoItemListener(this);
        ItemClickSupport.from(binding.rcMyFileVideo).onItemLongClickListener = new VaultVideoItemListener(this);
        // Loads the hidden videos once the adapter and binding are ready.
        refreshList();
    }

    public final void refreshList() {
        // Clears and refills the shared list, redraws, then shows the empty view only when no
        // hidden videos came back.
        items.clear();
        items.addAll(this.preferences.getHiddenVideos());
        adapter.notifyDataSetChanged();
        binding.listEmptyView.contentLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void showSuccessDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.hostActivity, R.style.AlertDialogTheme).create();
        View alertView = LayoutInflater.from(this.hostActivity).inflate(R.layout.dialog_show_media_success, null);
        // The dialog cannot be cancelled, so only its two buttons close it. OK dismisses it
        // through DialogDismissListener action 1, and the vault button goes to
        // DialogActionClickListener with action 7.
        alertDialog.setCancelable(false);
        alertView.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DialogDismissListener(alertDialog, 1));
        alertView.findViewById(R.id.tv_view_vault).setOnClickListener(new DialogActionClickListener(this, 7));
        alertDialog.setView(alertView);
        alertDialog.show();
    }

    /**
     * Moves the video at position to the hidden vault folder and records it in
     * MyFileMindControl.videoItems before the move.
     */
    public final void moveIntoVault(int position) {
        VideoEntity videoEntity = (VideoEntity) this.items.get(position);
        MyFileMindControl.getInstance().videoItems.add(videoEntity);
        // This is a fixed destination folder. mkdirs creates any missing folders, and the move is
        // attempted whatever it returns.
        File vaultPath = new File("/storage/emulated/0/Download/DownloadVideos/.secret/.nomedia/.video");
        String.valueOf(vaultPath.mkdirs());
        // The file name is the whole source path with each "/" turned into "&", so
        // /storage/emulated/0/Movies/a.mp4 becomes &storage&emulated&0&Movies&a.mp4 inside the
        // vault folder.
        File lockedLocation = new File(vaultPath, videoEntity.getPath().replace("/", "&"));
        videoEntity.setCheck(false);
        // moveVideoFile takes the destination before the source, plus the video's id.
        String.valueOf(FileUtils.moveVideoFile(getActivity(), lockedLocation, new File(videoEntity.getPath()), videoEntity.getId()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shared MyFileMindControl flag requests one reload: it is reset to false before the
        // list is rebuilt, so later resumes skip the reload until something sets it again.
        if (MyFileMindControl.getInstance().selectionMode) {
            MyFileMindControl.getInstance().selectionMode = false;
            refreshList();
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates the layout without a parent and looks up its two required children by ID, the
        // empty view and the RecyclerView.
        View view = getLayoutInflater().inflate(R.layout.fragment_vault_video, null, false);
        int viewId = R.id.list_empty_view;
        View emptyView = ViewBindings.findChildViewById(view, viewId);
        if (emptyView != null) {
            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyView);
            viewId = R.id.rc_my_file_video;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {
                return new FragmentVaultVideoBinding((LinearLayout) view, emptyBinding, recyclerView);
            }
        }
        // viewId holds the ID that failed: if list_empty_view is found but rc_my_file_video is
        // not, the message names rc_my_file_video.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
