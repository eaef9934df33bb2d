/*
 * Lists the download manager's missions in a swipe-to-refresh recycler and lets the user play,
 * relocate or delete them. initViews binds DownloadManagerService. When the binder arrives, the
 * connection clears the service's notifications, builds a MissionAdapter wired to action, click,
 * media-refresh and refresh listeners, and registers the adapter as a mission listener. The
 * lifecycle methods then detach and reattach that listener on pause and resume, and switch the
 * service's notifications on while the list is hidden. onDestroy unbinds and flushes queued
 * deletions. EventBus events received between onStart and onStop can refresh the adapter or hide
 * the parent's banner container.
 */
package com.elbedex.videodownloadfree21.core.myfile.download;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.audio.AllAudioFragment;
import com.elbedex.videodownloadfree21.core.myfile.audio.AudioFragment;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.video.AllVideosFragment;
import com.elbedex.videodownloadfree21.core.myfile.video.VideoFragment;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.databinding.MissionsBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.streams.io.StoredFileHelper;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarLayoutState;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.britevel.giga.get.DownloadMission;
import us.britevel.giga.get.Mission;
import us.britevel.giga.service.DownloadManager;
import us.britevel.giga.service.DownloadManagerService;
import us.britevel.giga.ui.adapter.MissionAdapter;
import us.britevel.giga.ui.adapter.OnDownloadClick;
import us.britevel.giga.ui.common.Deleter;

/**
 * Every adapter and service access below depends on downloadBinder and missionAdapter. Both stay
 * null until onServiceConnected runs and are nulled again in onDestroy.
 */
public class DownloadingFragment extends BaseFragment<MissionsBinding> {
    // managing services
    public DownloadManagerService.DownloadManagerBinder downloadBinder;
    /**
     * Created only in onServiceConnected, after downloadBinder is assigned, so a non-null adapter
     * implies a non-null binder.
     */
    public MissionAdapter missionAdapter;
    /**
     * Mission whose storage is replaced when the file picker returns in onActivityResult; nothing
     * happens there while it is null.
     */
    public DownloadMission selectedMission = null;
    public Context context;
    /**
     * Set by onPause so the next onResume forces a full adapter update once.
     */
    public boolean paused;
    public LinearLayoutManager layoutManager;
    public GetMediaLocal mediaLocal;
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * fragment is started.
     */
    public ActivityResultLauncher filePickerLauncher = null;

    /**
     * Single instance, so the same object is passed to bindService in initViews and to
     * unbindService in onDestroy.
     */
    public final ServiceConnection serviceConnection = new DownloadServiceConnection();

    /** Builds the mission list once the download service is bound. */
    public class DownloadServiceConnection implements ServiceConnection {
        public final DownloadingFragment fragment = DownloadingFragment.this;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Cast the service binder to the appropriate type
            downloadBinder = (DownloadManagerService.DownloadManagerBinder) service;

            // Clear the download notifications of the service
            DownloadManagerService downloadService = downloadBinder.service;
            // The notification cleanup only runs when the service has a notification manager.
            NotificationManager notificationManager = downloadService.notificationManager;
            if (notificationManager != null) {
                if (downloadService.downloadDoneNotification != null) {
                    // Clearing the done notification also resets the text buffer and count that
                    // feed it.
                    notificationManager.cancel(1001);
                    downloadService.downloadDoneList.setLength(0);
                    downloadService.downloadDoneCount = 0;
                }
                if (downloadService.downloadFailedNotification != null) {
                    // Cancels each failed-download id from the current one down to just above
                    // 1001. Example: at 1004 it cancels 1004, 1003 and 1002, stops at 1001, and
                    // the increment below leaves it at 1002.
                    while (downloadService.failedNotificationId > 1001) {
                        downloadService.notificationManager.cancel(downloadService.failedNotificationId);
                        downloadService.failedNotificationId--;
                    }
                    downloadService.failedDownloads.clear();
                    downloadService.failedNotificationId++;
                }
            }

            // Initialize the mission adapter
            missionAdapter = new MissionAdapter(context, downloadBinder.service.downloadManager,
                    binding.listEmptyView.rootView, getView());
            // Action listeners 0 to 3 share one class and are told apart only by the index passed
            // in.
            missionAdapter.firstActionListener = new DownloadActionListener(this, 0);

            // Set the click listener for downloads
            missionAdapter.onDownloadClick = new MissionCallback();

            // Set additional action listeners
            missionAdapter.secondActionListener = new DownloadActionListener(this, 1);
            // Same listener class as the first action, with index 2.
            missionAdapter.thirdActionListener = new DownloadActionListener(this, 2);
            missionAdapter.fourthActionListener = new DownloadActionListener(this, 3);

            // Set update listener for media changes
            missionAdapter.onUpdateMediaLocal = new MissionAdapter.OnUpdateMediaLocal() {
                // Reaches the audio list through the parent DownloadFragment, its MainActivity and
                // the audio fragment. Each link is null- or type-checked, so the reload is skipped
                // silently if any step is absent.
                @Override
                public void refreshAudioList() {
                    if (getParentFragment() != null && getParentFragment() instanceof DownloadFragment) {
                        DownloadFragment fragment = (DownloadFragment) getParentFragment();
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                            AudioFragment audioFragment = ((MainActivity) fragment.getActivity()).audioFragment;
                            if (audioFragment != null) {
                                AllAudioFragment allAudioFragment = audioFragment.allAudioFragment;
                                if (allAudioFragment != null) {
                                    allAudioFragment.loadAudio(true);
                                }
                            }
                        }
                    }
                }

                // Same chain as refreshAudioList, but it reloads the video list.
                @Override
                public void refreshVideoList() {
                    if (getParentFragment() != null && getParentFragment() instanceof DownloadFragment) {
                        DownloadFragment fragment = (DownloadFragment) getParentFragment();
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                            VideoFragment videoFragment = ((MainActivity) fragment.getActivity()).videoFragment;
                            if (videoFragment != null) {
                                AllVideosFragment allVideosFragment = videoFragment.allVideosFragment;
                                if (allVideosFragment != null) {
                                    allVideosFragment.loadVideos(true);
                                }
                            }
                        }
                    }
                }
            };


            // Set refresh listener
            missionAdapter.refreshListener = new DownloadRefreshListener(DownloadingFragment.this);

            // Register the adapter with the download service
            downloadBinder.service.missionListeners.add(missionAdapter);
            // Registering the adapter as a listener is paired with turning the service's
            // notifications off while this list is showing; onPause and onDestroy turn them back
            // on.
            downloadBinder.service.notificationsEnabled = false;

            // Set up the recycler view
            binding.missionRecycler.setLayoutManager(layoutManager);
            // The adapter is detached while refreshAdapter points it at the service's manager.
            // refreshAdapter also needs the layout manager set on the line above for its scroll
            // call.
            binding.missionRecycler.setAdapter(null);

            // Refresh and set the adapter
            refreshAdapter();
            // The item layout is set before the adapter is attached, so the first bound views
            // already use the linear item layout.
            missionAdapter.itemLayout = R.layout.mission_item_linear;
            binding.missionRecycler.setAdapter(missionAdapter);

            // Update UI if needed
            if (missionAdapter != null && missionAdapter.getItemCount() > 0 && getParentFragment() != null) {
                // The parent is only told that missions loaded when the list has at least one
                // item.
                Fragment fragment = getParentFragment();
                if (fragment instanceof DownloadFragment) {
                    ((DownloadFragment) fragment).onMissionsLoaded();
                }
            }
        }

        /**
         * No cleanup happens here; references are released in onDestroy instead.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /** Plays a tapped finished mission: audio in the music queue, video in the player. */
        public class MissionCallback implements OnDownloadClick {
            /**
             * Handles taps on missions. Finished audio is queued in the music player, and video
             * paths open PlayerActivity.
             */
            public final DownloadServiceConnection connection = DownloadServiceConnection.this;

                @Override
                public void onMissionSelected(Mission data) {
                    // playMission returns false once it has queued audio. Only a true result (no
                    // audio rows, or an error) triggers the media scan and the delayed toast.
                    try {
                        // Perform actions to play the selected mission
                        if (playMission(DownloadingFragment.this, data)) {
                            // Scan the file
                            File outFile = new File(data.storage.file.getPath());
                            try {
                                // The scan is broadcast for both the stored path and its absolute
                                // form. Failures are caught so the toast below is still posted.
                                hostActivity.sendBroadcast(
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
                                hostActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(outFile.getAbsoluteFile())));
                            } catch (Exception e) {
                                androidx.media3.extractor.text.ttml.a_2.D(e);
                            }

                            // The toast runnable is posted 1000 ms later on the looper of the
                            // calling thread.
                            new Handler().postDelayed(new MissionMovedToastRunnable(this, data), 1000L);
                        }
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }

                @Override
                public void onPathSelected(String path) {
                    // The analytics bundle carries the full path and the bare file name taken from
                    // it.
                    Bundle params = new Bundle();
                    params.putString("path", path);
                    params.putString("name", new File(path).getName());
                    FirebaseEventUtils.getInstance()
                            .logItemEvent(context, "USER_PLAY_VIDEO_OFFLINE", params);
                    MusicPlayerRemote.restartPlayback();
                    if (VideoPlayerPiP.instance != null) {
                        // An open picture-in-picture video window is closed before the full player
                        // starts.
                        VideoPlayerPiP.instance.finish();
                    }

                    // The flag is set before each MissionIterator is built; the loop below builds
                    // a fresh iterator per index in the same way.
                    downloadBinder.service.downloadManager.iteratorRequested = true;
                    DownloadManager.MissionIterator it = downloadBinder.service.downloadManager.new MissionIterator();

                    // Find position in iterator list of mission
                    int selectionPos = -1;
                    // The loop runs over the first iterator's item count, reading item i from a
                    // new iterator each pass.
                    int count = it.items.size();
                    int currentPos = 0;
                    List<String> currentPaths = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        downloadBinder.service.downloadManager.iteratorRequested = true;
                        DownloadManager.MissionIterator itIm = downloadBinder.service.downloadManager.new MissionIterator();
                        Mission mission = itIm.getItem(i).mission;
                        if (mission != null && mission.storage != null && mission.storage.file != null) {
                            String currentPath = mission.storage.file.getPath();
                            File testFile = new File(currentPath);
                            String currentPathLC = currentPath.toLowerCase();
                            // Only existing .mp4 or .webm files are collected, matched
                            // case-insensitively. selectionPos counts among those kept files, not
                            // among all missions. Example: if items 0 and 2 are such videos and
                            // the tapped path is item 2, selectionPos becomes 1.
                            if ((currentPathLC.endsWith(".mp4") || currentPathLC.endsWith(".webm")) && testFile.exists()) {
                                currentPaths.add(currentPath);
                                if (selectionPos == -1 && currentPath.equals(path)) {
                                    selectionPos = currentPos;
                                }
                                currentPos++;
                            }
                        }
                    }


                    // The whole playable list is stored as a JSON array in shared preferences. The
                    // intent below carries only the tapped path, under the same key name.
                    requireContext().getSharedPreferences("SHARE_PREFERENCE_NAME", Context.MODE_PRIVATE).edit()
                            .putString("KEY_CURRENT_PATHS", new Gson().toJson(currentPaths))
                            .apply();

                    Intent intent = new Intent(context, PlayerActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("KEY_CURRENT_PATHS", path);
                    startActivity(intent);
                }
        }
    }

    /**
     * Binds the missions layout by hand. missingId holds the last id looked up, so the exception
     * names the first required view that was not found.
     */
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.missions, null, false);
        int missingId = R.id.list_empty_view;
        View emptyRoot = ViewBindings.findChildViewById(root, missingId);
        if (emptyRoot != null) {
            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyRoot);
            missingId = R.id.mission_recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
            if (recycler != null) {
                // The root is the SwipeRefreshLayout itself, so it fills both the root and the
                // swipeRefresh slots of the binding.
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root;
                return new MissionsBinding(swipeRefresh, emptyBinding, recycler, swipeRefresh);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ConfigUtils.fetchConfig(context);
        Intent intent = new Intent(context, DownloadManagerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback comes
        // later on the main thread, so layoutManager, assigned next, is ready by then.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        layoutManager = new LinearLayoutManager(context);
        setHasOptionsMenu(true);
        binding.swipeRefresh.setOnRefreshListener(new DownloadRefreshListener(this));
        binding.missionRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down collapses the parent's app bar, and scrolling up expands it.
                // appBarState is checked first so setExpanded is called only when the state
                // actually changes.
                if (dy > 0) {
                    // Scroll Down
                    if (getParentFragment() != null) {
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof DownloadFragment) {
                            DownloadFragment frag = (DownloadFragment) fragment;
                            if (frag.appBarState == AppBarLayoutState.EXPANDED) {
                                frag.appBarState = AppBarLayoutState.COLLAPSED;
                                frag.binding.appBar.setExpanded(false);
                                return;
                            }
                        }
                    }
                } else if (dy < 0) {
                    // Scroll Up
                    if (getParentFragment() != null) {
                        Fragment fragment = getParentFragment();
                        if (fragment instanceof DownloadFragment) {
                            DownloadFragment frag = (DownloadFragment) fragment;
                            if (frag.appBarState == AppBarLayoutState.COLLAPSED) {
                                frag.appBarState = AppBarLayoutState.EXPANDED;
                                frag.binding.appBar.setExpanded(true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns false when the mission matched audio rows and playback started. It returns true when
     * nothing matched, or after an exception has been logged and an error toast shown.
     */
    public static boolean playMission(DownloadingFragment fragment, Mission selectedMission) {
        try {
            ArrayList<AudioEntity> rows = fragment.findAudioForMission(selectedMission);
            if (!rows.isEmpty()) {
                // Play the first result
                MusicPlayerRemote.openQueue(0, rows);

                // Only applies when the attached context is MainActivity, which updates its music
                // panel and may show the rate prompt.
                if (fragment.context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) fragment.context;
                    mainActivity.updateMusicPanel(0, 0);
                    mainActivity.showRateAppIfNeeded();
                }
                return false;
            }
        } catch (Exception ex) {
            androidx.media3.extractor.text.ttml.a_2.D(ex);
            Toast.makeText(fragment.context, fragment.getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Returns an empty list when nothing matches or the query throws, since the exception is
     * caught and logged.
     */
    public final ArrayList<AudioEntity> findAudioForMission(Mission selectedMission) {
        ArrayList<AudioEntity> rows = new ArrayList<>();

        // Check for external SD card and handle accordingly
        if (Utils.hasExternalSdCard(context)) {
            // Files under the external files path on a device with an SD card skip MediaStore. A
            // single entry is built, with a fixed id and a duration read by opening a MediaPlayer
            // that is released right away.
            if (selectedMission.storage.file.getPath().contains(Utils.getExternalFilesPath(context))) {
                MediaPlayer mPlayer = MediaPlayer.create(context, Uri.parse(selectedMission.storage.file.getPath()));
                int duration = mPlayer.getDuration();
                mPlayer.release();
                rows.add(createAudioEntity("1234", selectedMission.storage.file.getName(), "",
                        selectedMission.storage.file.getPath(), duration, 0, 0, "", ""));
                return rows;
            }
        }

        try {
            String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Albums.ALBUM_ID, MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DATE_ADDED};
            // Only songs under the path, leaving out those in deeper subfolders
            String whereExpression = MediaStore.Audio.Media.DATA + " LIKE ? AND " + MediaStore.Audio.Media.DATA + " NOT LIKE ? ";
            // Example: for path /a/b the patterns are %/a/b% and %/a/b/%/%. So /a/b/x.mp3 is kept,
            // while /a/b/c/x.mp3 is excluded.
            String whereCondition1 = "%" + selectedMission.storage.file.getPath() + "%";
            String whereCondition2 = "%" + selectedMission.storage.file.getPath() + "/%/%";
            String[] selectionArgs = {whereCondition1, whereCondition2};
            // Highest MediaStore id comes first, so the first row, which playMission plays, is the
            // one with the largest id.
            String sortOrder = MediaStore.Audio.Media._ID + " DESC";
            // try-with-resources closes the cursor even if reading a row throws.
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, whereExpression, selectionArgs, sortOrder)) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                        int displayColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                        int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                        int generalDataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                        int displaySizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                        int displayDataModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
                        int imageColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ID);
                        int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);

                        // DATE_ADDED is passed as the modified time and ALBUM_ID as the thumbnail
                        // value, in createAudioEntity's parameter order.
                        rows.add(createAudioEntity(
                                cursor.getString(idColumn),
                                cursor.getString(displayColumn),
                                cursor.getString(artistColumn),
                                cursor.getString(generalDataColumn),
                                cursor.getLong(durationColumn),
                                cursor.getLong(displayDataModifiedColumn),
                                cursor.getLong(displaySizeColumn),
                                cursor.getString(imageColumn),
                                cursor.getString(albumColumn)
                        ));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            androidx.media3.extractor.text.ttml.a_2.D(ex);
        }

        return rows;
    }

    /**
     * The duration feeds both the formatted song-time text and the raw time count.
     */
    public static AudioEntity createAudioEntity(String id, String title, String artistName, String assetFileName,
                                                long mPlayerDuration, long displayDataModified, long displaySize, String image, String albumName) {
        AudioEntity item = new AudioEntity();
        item.setId(id);
        item.setPath(assetFileName);
        item.setTitle(title);
        item.setArtist(artistName);
        item.setImageThumb(image);
        item.setTimeSong(Utils.formatDuration(mPlayerDuration));
        item.setTimeCount(mPlayerDuration);
        item.setFileSize(displaySize);
        item.setTimeModified(displayDataModified);
        item.setAlbumName(albumName);
        return item;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result with request code 4656 is handled, and only when it succeeded for a
        // selected mission and returned a uri.
        if (requestCode == 4656) {
            if (resultCode == Activity.RESULT_OK && selectedMission != null && data.getData() != null) {
                try {
                    Uri uri = data.getData();
                    // Files picked from the app's own provider are turned into plain file uris
                    if (uri.getAuthority() != null && uri.getAuthority().startsWith(context.getPackageName())) {
                        // Uris whose authority starts with the app's package name are resolved to
                        // their file through the file-picker library, then rewrapped as file uris.
                        uri = Uri.fromFile(com.nononsenseapps.filepicker.Utils.getFileForUri(uri));
                    }
                    // The old storage tag is kept as the name of the new storage, and the mission
                    // is then recovered against the chosen location.
                    String name = selectedMission.storage.getTag();
                    selectedMission.storage = new StoredFileHelper(context, null, uri, name);
                    missionAdapter.recoverMission(selectedMission);
                } catch (IOException e) {
                    FirebaseEventUtils.getInstance()
                            .logException(e);
                    Toast.makeText(context, R.string.general_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sticky, so the last posted event is delivered again at each onStart registration. If it
     * arrives before the service connects, refreshAdapter's catch absorbs the null adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("UPDATE_DOWNLOAD_ADAPTER")) {
            refreshAdapter();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdsBannerEvent event) {
        // Showing is deferred by 500 ms through a runnable given this fragment and 1. Hiding sets
        // the parent's bottom container to GONE immediately.
        if (event.visible) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedVisibilityRunnable(this, 1), 500);
        } else {
            if (getParentFragment() != null) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof DownloadFragment) {
                    ((DownloadFragment) fragment).binding.bottomContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the service binding, the adapter, queries and toasts; it is first set here,
        // before onCreate and initViews.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new androidx.media3.extractor.ts.a_2(10));
        // The launcher's callback is a single-letter-named object that is constructed with 10.
        mediaLocal = new GetMediaLocal();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // If the service never connected, there is nothing to unregister, unbind or flush.
        if (downloadBinder == null || missionAdapter == null) return;

        downloadBinder.service.missionListeners.remove(missionAdapter);
        // Notifications are turned back on before unbinding, so the service reports progress once
        // this list is gone.
        downloadBinder.service.notificationsEnabled = true;
        context.unbindService(serviceConnection);

        Deleter deleter = missionAdapter.deleter;
        // Deletions still queued in the deleter are carried out now. Each pair holds the mission
        // and whether its stored file is deleted too. The list is then set to null.
        if (deleter.items.size() >= 1) {
            deleter.pause(); // pause
            for (Pair<Mission, Boolean> item : deleter.items) {
                Mission mission = item.getFirst();
                boolean delStorage = item.getSecond();
                deleter.downloadManager.deleteMission(mission, delStorage); // delete
            }
            deleter.items = null;
        }

        downloadBinder = null;
        missionAdapter = null;
    }


    /**
     * Stops live updates while hidden: the adapter leaves the listener list, its deleter pauses,
     * and pending updater callbacks are removed. Dereferencing downloadBinder inside the adapter
     * check is covered by the adapter existing only after the binder.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (missionAdapter != null) {
            paused = true;
            downloadBinder.service.missionListeners.remove(missionAdapter);
            missionAdapter.deleter.pause();
            missionAdapter.handler.removeCallbacks(missionAdapter.updater);
        }
        if (downloadBinder != null) {
            downloadBinder.service.notificationsEnabled = true;
        }
    }

    /**
     * Reverses onPause. The adapter resumes, forces a full update only if it was paused, rejoins
     * the service's listeners and refreshes its state, and notifications go off again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (missionAdapter != null) {
            missionAdapter.resume();
            if (paused) {
                paused = false;
                missionAdapter.forceUpdate();
            }
            downloadBinder.service.missionListeners.add(missionAdapter);
            missionAdapter.refreshState();
        }
        if (downloadBinder != null) {
            downloadBinder.service.notificationsEnabled = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and in onStop limits event delivery to the started state; sticky
        // events replay on each start.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Points the adapter and its deleter at the service's current manager and the adapter's fresh
     * iterator, so deletions act on the list being shown. It then scrolls to the top and redraws.
     * Any exception, including a null adapter or binder, is caught and logged.
     */
    public void refreshAdapter() {
        try {
            missionAdapter.downloadManager = downloadBinder.service.downloadManager;
            missionAdapter.refreshIterator();
            Deleter deleter = missionAdapter.deleter;
            deleter.downloadManager = missionAdapter.downloadManager;
            deleter.iterator = missionAdapter.iterator;

            ((LinearLayoutManager) binding.missionRecycler.getLayoutManager())
                    .scrollToPositionWithOffset(0, 0);
            missionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
