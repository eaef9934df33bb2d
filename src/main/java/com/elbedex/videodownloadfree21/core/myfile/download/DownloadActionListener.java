/*
 * Handles the actions offered on files in the downloads list, on behalf of the DownloadingFragment
 * held by a service connection. One class serves several callback interfaces, and the action code
 * given at construction decides what onFileClicked does. Opening or closing a bottom sheet toggles
 * the parent DownloadFragment's bottom container. It hides the container at once and shows it
 * again 500 ms later through DelayedVisibilityRunnable. For conversion, onConvertToMp3 queues the
 * job and shows a conversion sheet with a new listener of action 4, whose onConfirm opens
 * VideoToMp3Activity.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.core.bottomsheet.NewVideoToMp3BottomSheet;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.core.trimmer.TrimmerActivity;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;

import us.britevel.giga.ui.adapter.OnClickAddToPlaylist;
import us.britevel.giga.ui.adapter.OnClickCutVideo;
import us.britevel.giga.ui.adapter.OnClickMore;
import us.britevel.giga.ui.adapter.OnClickVideoToMp3;

public final class DownloadActionListener implements OnClickMore, OnClickCutVideo, OnClickVideoToMp3, OnClickAddToPlaylist, NewVideoToMp3BottomSheet.Listener {

    // Selects which file action this listener performs (1 = cut video, otherwise add to playlist)
    public final int action;
    public final DownloadingFragment.DownloadServiceConnection connection;

    public DownloadActionListener(DownloadingFragment.DownloadServiceConnection connection, int action) {
        this.action = action;
        this.connection = connection;
    }


    /**
     * Hiding happens at once, while showing is deferred. The parent is looked up again only when
     * the delayed runnable runs, so the container's state depends on the parent at that moment.
     */
    public void onBottomSheetVisibility(boolean visible) {
        DownloadingFragment.DownloadServiceConnection serviceConnection = this.connection;
        Fragment fragment = serviceConnection.fragment;
        if (visible) {
            if (fragment.getParentFragment() != null) {
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment instanceof DownloadFragment) {
                    ((DownloadFragment) parentFragment).binding.bottomContainer.setVisibility(View.GONE);
                }
            }
        } else {
            // Show the parent's container again after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedVisibilityRunnable(serviceConnection, 0), 500);
        }
    }

    /**
     * Acts only when the host activity is a MainActivity. The job is queued only if that
     * activity's videoToMp3Service is non-null, but the bottom sheet is shown in either case. For
     * example, with no service, no conversion is queued and the sheet still appears.
     */
    public void onConvertToMp3(int i, String str) {
        DownloadingFragment.DownloadServiceConnection serviceConnection = this.connection;
        Fragment fragment = serviceConnection.fragment;
        if (fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                VideoToMp3Service videoToMp3Service = ((MainActivity) activity).videoToMp3Service;
                if (videoToMp3Service != null) {
                    videoToMp3Service.enqueueConversion(i, str);
                }
                // The sheet gets its own listener with action 4, so its onConfirm and visibility
                // callbacks work through the same connection.
                new NewVideoToMp3BottomSheet(fragment.getActivity(), new DownloadActionListener(serviceConnection, 4)).show();
            }
        }
    }

    /**
     * Action 1 opens the trimmer for the path. Any other action loads the file's media entry and
     * offers the playlist sheet.
     */
    public void onFileClicked(String path) {
        switch (action) {
            case 1:
                DownloadingFragment f = connection.fragment;
                Intent intent = new Intent(f.context, TrimmerActivity.class);
                // The trimmer reads the path from the "VIDEO_PATH" extra, and its result comes
                // back through the fragment's filePickerLauncher.
                intent.putExtra("VIDEO_PATH", path);
                f.filePickerLauncher.launch(intent);
                break;
            default:
                DownloadingFragment.DownloadServiceConnection serviceConnection = this.connection;
                DownloadingFragment fragment = serviceConnection.fragment;
                // The extension check is case-sensitive, so "clip.mp4" loads as video while
                // "clip.MP4" or "song.mp3" fall to the audio branch.
                if (path.endsWith(".mp4") || path.endsWith(".webm")) {
                    GetMediaLocal local = fragment.mediaLocal;
                    Context context = fragment.context;
                    // Consumer mode 0 makes PlaylistResultConsumer treat the loaded list as
                    // VideoEntity items; mode 1 in the audio branch treats them as AudioEntity
                    // items.
                    PlaylistResultConsumer consumer = new PlaylistResultConsumer(serviceConnection, 0);

                    // Dereferences mediaLocal so that a null field fails here with
                    // NullPointerException, although the loader called next is static.
                    local.getClass();
                    GetMediaLocal.loadVideoAsync(context, path, consumer);
                } else {
                    GetMediaLocal local2 = fragment.mediaLocal;
                    Context context2 = fragment.context;
                    PlaylistResultConsumer consumer2 = new PlaylistResultConsumer(serviceConnection, 1);

                    local2.getClass();
                    GetMediaLocal.loadAudioAsync(context2, path, consumer2);
                }
                break;
        }
    }

    @Override
    public void onConfirm() {
        DownloadingFragment.DownloadServiceConnection serviceConnection = this.connection;
        // Dereferences the connection so that a null one fails before the intent is built.
        serviceConnection.getClass();
        DownloadingFragment target = serviceConnection.fragment;
        Intent i = new Intent(target.getActivity(), VideoToMp3Activity.class);
        // The "go_to_converting" extra set to true is what VideoToMp3Activity receives when the
        // user confirms in the conversion sheet.
        i.putExtra("go_to_converting", true);
        target.startActivity(i);
    }
}
