/*
 * Shows the device's local videos as a list inside a parent VideoFragment and handles playing, the
 * per-item menu, multi-selection, deletion, rename results and sorting. Loading starts in
 * onViewCreated through GetMediaLocal with the current keyword, and the result comes back through
 * a PlaylistLoadConsumer. User actions flow from the adapter callbacks and ItemClickSupport
 * handlers into helper listener classes, which call back into the public methods here. The items
 * list is shared by the adapter callbacks, the menu sheet, selection and sorting, and every
 * position passed around is an index into it. Results for request codes 300 and 301 are handled in
 * onActivityResult, using the pending fields to carry state across the system dialog.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnerex.player.PlayerActivity;
import com.obnerex.player.ViewTouchListener;
import com.obnerex.player.event.UpdateCurrentPlayingVideoEvent;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileVideoAdapter;
import com.elbedex.videodownloadfree21.core.myfile.adapter.OnClickMyFileVideo;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.myfile.entity.VideoEntity;
import com.elbedex.videodownloadfree21.databinding.FragmentMyFileVideoBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FileUtils;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.elbedex.videodownloadfree21.widget.appbar.AppBarLayoutState;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllVideosFragment extends BaseFragment<FragmentMyFileVideoBinding> {
    /**
     * Serialized to JSON under KEY_CURRENT_PATHS in the SHARE_PREFERENCE_NAME preferences each
     * time a video is opened.
     */
    public final ArrayList<String> currentPaths = new ArrayList<>();

    public AllVideosViewModel viewModel = null;
    /**
     * Search filter handed to GetMediaLocal in loadVideos.
     */
    public String keyword = "";

    /**
     * Enables long-press selection in initViews and lets onStart request the banner.
     */
    public boolean isInMyVideo = true;

    public MyFileVideoAdapter videoAdapter;

    public ArrayList<MediaObject> items;
    /**
     * Holds item positions as strings, not paths; onSelectionChanged adds and removes them, so a
     * position can be added twice and each remove drops only one copy.
     */
    public ArrayList<String> selectedPaths;
    public BottomSheetDialog infoSheet;


    /**
     * Holds a MediaStore video id as text, not a path: after the request-300 consent dialog
     * returns RESULT_OK, onActivityResult passes it to deleteVideoById, which parses it as a long.
     */
    public String pendingDeletePath;

    /**
     * Together with pendingFile and pendingPosition, this describes a rename awaiting the
     * request-301 result; -1 and null mean unset, and onActivityResult does nothing unless all
     * three are set.
     */
    public long pendingVideoId = -1;
    public File pendingFile = null;
    public int pendingPosition = -1;
    public ActivityResultLauncher<Intent> activityLauncher = null;
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = null;
    public ConfigEntity config;

    /**
     * Indexed by the sort type passed to sortItems and saved under KEY_0023, so the index order
     * must match stored values; an index outside 0..2 throws inside sortItems' try block and
     * nothing is saved.
     */
    public final Comparator[] sortComparators = {
            MediaObject.DateComparatorAscending,  // 0: Date
            MediaObject.NameComparatorAscending,    // 1: Name A-Z
            MediaObject.NameComparatorDescending, // 2: Name Z-A
    };

    /**
     * Path of the row currently marked as playing; a blank value means no row is marked.
     */
    public String currentPlayingPath = "";

    /**
     * Set once the first list has been loaded; the activity reloads the banner only after that.
     */
    public boolean isLoaded = false;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_my_file_video, null, false);
        // Binds each required view by hand; the id of the first missing one is reported
        int missingId = R.id.list_empty_view;
        View emptyView = ViewBindings.findChildViewById(view, missingId);
        if (emptyView != null) {
            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyView);
            // missingId is advanced before each lookup, so if the progress bar is absent the
            // exception names pr_loading rather than an earlier view.
            missingId = R.id.pr_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar != null) {
                missingId = R.id.rc_my_file_video;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
                if (recyclerView != null) {
                    missingId = R.id.srl;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, missingId);
                    if (refreshLayout != null) {
                        // The root is cast to RelativeLayout, so the layout's root element must be
                        // one.
                        return new FragmentMyFileVideoBinding((RelativeLayout) view, emptyBinding, progressBar,
                                recyclerView, refreshLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Without arguments, keyword stays empty and isInMyVideo stays true; with arguments, a
        // missing keyword key yields null and a missing flag yields false.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            isInMyVideo = getArguments().getBoolean("is_in_my_video");
        }
        config = ConfigUtils.fetchConfig(hostActivity);
        items = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        videoAdapter = new MyFileVideoAdapter(getActivity(), items, 0, preferences.isNightMode());
        binding.rcMyFileVideo.setAdapter(videoAdapter);
        binding.srl.setOnRefreshListener(new VideoListActionHandler(this, 5));
        videoAdapter.clickListener = new OnClickMyFileVideo() {
            @Override
            public void onItemClick(int position, String path, String name) {
                // Analytics failures are caught separately, so they never stop the playback steps
                // below.
                try {
                    Bundle params = new Bundle();
                    params.putString("path", path);
                    params.putString("name", name);
                    FirebaseEventUtils.getInstance().logItemEvent(hostActivity, "USER_PLAY_VIDEO_OFFLINE", params);
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                Utils.hideKeyboard(binding.rcMyFileVideo);
                try {
                    MusicPlayerRemote.restartPlayback();
                    // Any open picture-in-picture player activity is finished before
                    // PlayerActivity starts.
                    Activity pipActivity = VideoPlayerPiP.instance;
                    if (pipActivity != null) {
                        pipActivity.finish();
                    }
                    Intent i = new Intent(hostActivity, PlayerActivity.class);
                    // The whole path list travels through shared preferences as JSON, while the
                    // intent extra under the same key carries only the clicked path.
                    requireContext().getSharedPreferences(
                            "SHARE_PREFERENCE_NAME",
                            Context.MODE_PRIVATE
                    ).edit()
                            .putString("KEY_CURRENT_PATHS", new Gson().toJson(currentPaths))
                            .apply();
                    i.setAction(Intent.ACTION_VIEW);
                    i.putExtra("KEY_CURRENT_PATHS", path);
                    startActivity(i);
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }

            @Override
            public void onMenuClick(int position) {
                // The parent's banner is hidden before the sheet is built.
                if (getParentFragment() != null) {
                    Fragment parent = getParentFragment();
                    if (parent instanceof VideoFragment) {
                        ((VideoFragment) parent).binding.bannerContainer.setVisibility(View.GONE);
                    }
                }
                // A position whose item is not a VideoEntity throws at the cast and is caught, so
                // no sheet appears.
                try {
                    // Get the video object from items list
                    VideoEntity video = (VideoEntity) items.get(position);

                    infoSheet = new BottomSheetDialog(hostActivity, R.style.AlertDialogTheme);
                    // Views are looked up in the sheet's own content and may be null, so each is
                    // checked before use.
                    infoSheet.setContentView(R.layout.bottom_dialog_info_video_my_file);

                    // Find all views
                    ImageView img_video = infoSheet.findViewById(R.id.img_video);
                    TextView txt_video_name = infoSheet.findViewById(R.id.txt_video_name);
                    TextView txt_duration = infoSheet.findViewById(R.id.txt_duration);
                    LinearLayout ll_lock_vault = infoSheet.findViewById(R.id.ll_lock_vault);
                    LinearLayout ll_delete_file = infoSheet.findViewById(R.id.ll_delete_file);
                    LinearLayout ll_rename = infoSheet.findViewById(R.id.ll_rename);
                    LinearLayout ll_share_file = infoSheet.findViewById(R.id.ll_share_file);
                    LinearLayout ll_file_location = infoSheet.findViewById(R.id.ll_file_location);
                    LinearLayout ll_cut_video = infoSheet.findViewById(R.id.ll_cut_video);
                    LinearLayout ll_video_to_mp3 = infoSheet.findViewById(R.id.ll_video_to_mp3);
                    LinearLayout ll_favorite = infoSheet.findViewById(R.id.ll_favorite);
                    LinearLayout ll_add_to_playlist = infoSheet.findViewById(R.id.ll_add_to_playlist);
                    ImageView img_favorite = infoSheet.findViewById(R.id.img_favorite);

                    // Set up click listeners for each option
                    if (ll_delete_file != null) {
                        // Delete, rename, cut and to-MP3 share one listener class that gets the
                        // row position and a code from 0 to 3; share and file location use another
                        // class that gets the entity itself.
                        ll_delete_file.setOnClickListener(new VideoMenuClickListener(AllVideosFragment.this, position, 0));
                    }

                    if (ll_rename != null) {
                        ll_rename.setOnClickListener(new VideoMenuClickListener(AllVideosFragment.this, position, 1));
                    }

                    if (ll_share_file != null) {
                        ll_share_file.setOnClickListener(new VideoShareOpenClickListener(AllVideosFragment.this, video, 0));
                    }

                    if (ll_file_location != null) {
                        ll_file_location.setOnClickListener(new VideoShareOpenClickListener(AllVideosFragment.this, video, 1));
                    }

                    if (ll_cut_video != null) {
                        ll_cut_video.setOnClickListener(new VideoMenuClickListener(AllVideosFragment.this, position, 2));
                    }

                    if (ll_video_to_mp3 != null) {
                        ll_video_to_mp3.setOnClickListener(new VideoMenuClickListener(AllVideosFragment.this, position, 3));
                    }

                    // Handle favorite click
                    if (ll_favorite != null && img_favorite != null) {
                        // Set initial state
                        if (video.isFavorite()) {
                            img_favorite.setImageResource(R.drawable.ic_favorite_new);
                        } else {
                            img_favorite.setImageResource(R.drawable.ic_unfavorite_new);
                        }

                        // Favorite and add-to-playlist both get the entity and the favorite icon
                        // view; the playlist row gets the icon even when it is null.
                        ll_favorite.setOnClickListener(new VideoItemClickListener(AllVideosFragment.this, video, img_favorite, 0));
                    }

                    // Handle Add to Playlist click
                    if (ll_add_to_playlist != null) {
                        ll_add_to_playlist.setOnClickListener(new VideoItemClickListener(AllVideosFragment.this, video, img_favorite, 1));
                    }

                    // Set video information
                    ImageUtils.loadFileImage(hostActivity, video.getPath(), img_video);
                    if (txt_duration != null) {
                        txt_duration.setText(video.getTimeVideo());
                    }
                    if (txt_video_name != null) {
                        txt_video_name.setText(video.getTitle());
                    }

                    infoSheet.setOnCancelListener(new VideoCancelListener(AllVideosFragment.this));

                    infoSheet.setOnDismissListener(new VideoDismissListener(AllVideosFragment.this));

                    infoSheet.show();

                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }

            @Override
            public void onSelectionChanged(int selectedCount, int position) {
                // The count goes to the parent first; if the parent is not a VideoFragment the
                // cast throws and selectedPaths is left unchanged.
                try {
                    ((VideoFragment) getParentFragment()).updateSelectionCount(selectedCount, items.size());

                    // The row's check flag decides whether the position string is added or
                    // removed.
                    if (((VideoEntity) items.get(position)).getCheck()) {
                        selectedPaths.add(String.valueOf(position));
                    } else {
                        selectedPaths.remove(String.valueOf(position));
                    }

                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }
        };
        // Plain item clicks are wired in every mode, while long-press selection is wired only in
        // my-video mode.
        ItemClickSupport.from(binding.rcMyFileVideo).onItemClickListener = new VideoListActionHandler(this, 9);
        if (isInMyVideo) {
            ItemClickSupport.from(binding.rcMyFileVideo).onItemLongClickListener = new VideoListActionHandler(this, 0);
        }
        binding.rcMyFileVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down collapses the parent app bar and scrolling up expands it;
                // checking the stored state makes each change happen once per direction, not on
                // every scroll frame. A dy of 0 changes nothing.
                if (dy > 0) {
                    if (getParentFragment() != null) {
                        Fragment parent = getParentFragment();
                        if (parent instanceof VideoFragment) {
                            VideoFragment fragment = (VideoFragment) parent;
                            if (fragment.appBarState == AppBarLayoutState.EXPANDED) {
                                fragment.appBarState = AppBarLayoutState.COLLAPSED;
                                fragment.binding.appBar.setExpanded(false);
                            }
                        }
                    }
                } else {
                    if (dy < 0) {
                        if (getParentFragment() != null) {
                            Fragment parent = getParentFragment();
                            if (parent instanceof VideoFragment) {
                                VideoFragment fragment = (VideoFragment) parent;
                                if (fragment.appBarState == AppBarLayoutState.COLLAPSED) {
                                    fragment.appBarState = AppBarLayoutState.EXPANDED;
                                    fragment.binding.appBar.setExpanded(true);
                                }
                            }
                        }
                    }
                }
            }
        });
        binding.rcMyFileVideo.setOnTouchListener(new ViewTouchListener(2));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        viewModel = (AllVideosViewModel) new ViewModelProvider(this).get(AllVideosViewModel.class);
        // Both launchers are registered here, before super.onCreate, because the Activity Result
        // API requires registration before the fragment reaches STARTED.
        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new VideoListActionHandler(this, 8)
        );

        intentSenderLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new VideoListActionHandler(this, 7)
        );
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getParentFragment() != null) {
            Fragment parent = getParentFragment();
            if (parent instanceof VideoFragment) {
                VideoFragment fragment = (VideoFragment) parent;
                // The banner is requested only when its container has no height yet, the list
                // already has items and the fragment is in my-video mode.
                if (fragment.binding.bannerContainer.getHeight() == 0 && !items.isEmpty() && isInMyVideo) {
                    fragment.loadBannerAd();
                }
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded. It
        // lasts until onDestroy, across view recreation, and any held sticky String or
        // ShowAdsBannerEvent is delivered right away, before the loadVideos call below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadVideos(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurrentPlayingVideoEvent event) {
        updatePlayingVideo(event.videoPath);
    }

    /**
     * Clears the marker from the row whose path equals the old currentPlayingPath, then sets it on
     * the first row matching newVideoPath, notifying only those rows. Example: old a.mp4 at row 2
     * and new b.mp4 at row 5 notify rows 2 and 5 and leave currentPlayingPath as b.mp4. With no
     * match it ends empty; with an empty list it keeps its old value.
     */
    public final void updatePlayingVideo(String newVideoPath) {

        // Clear previous playing state when the previous path is not blank
        boolean hasPlayingPath = false;
        // Acts as a not-blank check: it stops at the first non-whitespace code point and steps by
        // charCount so surrogate pairs are read whole.
        for (int k = 0; k < currentPlayingPath.length(); ) {
            int codePoint = currentPlayingPath.codePointAt(k);
            if (!Character.isWhitespace(codePoint)) {
                hasPlayingPath = true;
                break;
            }
            k += Character.charCount(codePoint);
        }
        if (hasPlayingPath) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof VideoEntity) {
                    VideoEntity video = (VideoEntity) item;
                    if (video.getPath().equals(currentPlayingPath)) {
                        video.setCurrentPlaying(false);
                        videoAdapter.notifyItemChanged(i, video);
                        break;
                    }
                }
            }
        }

        // Set new playing state
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof VideoEntity) {
                VideoEntity video = (VideoEntity) item;
                if (video.getPath().equals(newVideoPath)) {
                    video.setCurrentPlaying(true);
                    videoAdapter.notifyItemChanged(i, video);
                    currentPlayingPath = newVideoPath;
                    break;
                }
            }
            // Runs only for non-matching rows, so a match later in the list overwrites this reset.
            currentPlayingPath = "";
        }
    }

    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public final void loadVideos(boolean showLoading) {

        // Missing storage access triggers a permission request with code 1111, but loading below
        // goes ahead without waiting for the answer; API 33 and above request the media
        // permissions instead of the storage ones.
        if (getActivity() != null && !Utils.hasStoragePermissions(hostActivity)) {
            Activity activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.requestPermissions(Utils.mediaPermissions,
                        1111
                );
            } else {
                activity.requestPermissions(Utils.storagePermissions,
                        1111
                );
            }
        }
        try {
            // The spinner is shown only on request; the REFRESH_VIDEOS event reloads with it off.
            // Results arrive asynchronously through PlaylistLoadConsumer.
            if (showLoading) binding.prLoading.setVisibility(View.VISIBLE);
            GetMediaLocal.loadVideoAsync(
                    hostActivity,
                    (keyword),
                    new PlaylistLoadConsumer(this)
            );
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final void notifyAdapter() {
        videoAdapter.notifyDataSetChanged();
    }


    /**
     * The adapter flag is set before the full rebind so every row is redrawn in selection mode;
     * then the parent receives the starting position and the total count.
     */
    public final void startSelection(int position) {
        try {
            videoAdapter.selectionMode = true;
            notifyAdapter();
            ((VideoFragment) getParentFragment()).enterSelectionMode(
                    position,
                    items.size()
            );
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }


    /**
     * Resets selection in three places: the position list, each entity's check flag and the
     * adapter's own state. It then rebinds and has the parent leave selection mode.
     */
    public final void clearSelection() {
        try {
            selectedPaths.clear();


            // Clear all selections
            for (Object item : items) {
                if (item instanceof VideoEntity) {
                    ((VideoEntity) item).setCheck(false);
                }
            }
            videoAdapter.clearSelection();
            notifyAdapter();

            ((VideoFragment) getParentFragment()).exitSelectionMode();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * videoId must be a decimal MediaStore row id. On success the menu sheet is cancelled, so
     * infoSheet must already exist; then the list reloads and the success dialog appears.
     */
    public final void deleteVideoById(String videoId) {
        try {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(videoId));
            hostActivity.getContentResolver().delete(uri, null, null);

            infoSheet.cancel();
            loadVideos(true);
            showDeleteSuccessDialog();
        } catch (SecurityException e) {
            // Handle scoped storage for Android 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e instanceof RecoverableSecurityException) {
                try {
                    // The exception's action launches the system consent dialog with request code
                    // 300, and onActivityResult retries with pendingDeletePath on RESULT_OK. Other
                    // security failures get no further handling.
                    RecoverableSecurityException rse = (RecoverableSecurityException) e;
                    IntentSender intentSender = rse.getUserAction().getActionIntent().getIntentSender();
                    // Start the system dialog
                    startIntentSenderForResult(intentSender, 300, null, 0, 0, 0, null);
                } catch (Exception ex) {
                    androidx.media3.extractor.text.ttml.a_2.D(ex);
                }
            }
        }
    }

    /**
     * Logs the delete, clears the row's check flag and passes the MediaStore id and file to
     * FileUtils.deleteVideoFile; no reload happens here.
     */
    public final void deleteItem(int pos) {
        try {
            MediaObject item = (MediaObject) items.get(pos);
            VideoEntity currentEntity = ((VideoEntity) items.get(pos));

            Bundle params = new Bundle();
            params.putString("path", item.getPath());
            params.putString("name", item.getTitle());
            FirebaseEventUtils.getInstance().logItemEvent(hostActivity, "USER_DELETE_VIDEO", params);

            currentEntity.setCheck(false);

            FileUtils.deleteVideoFile(hostActivity, currentEntity.getId(), new File(item.getPath()));
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 is the delete-consent dialog raised in deleteVideoById.
        if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            deleteVideoById(pendingDeletePath);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 301) {
            // Request 301 renames only on Android 11 and above, and only when all three pending
            // fields are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    pendingVideoId != -1 &&
                    pendingFile != null &&
                    pendingPosition != -1) {

                String videoId = String.valueOf(pendingVideoId);


                final File file = pendingFile;
                final int currentPos = pendingPosition;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        ContentValues contentValues = new ContentValues();
                        Uri content = Uri.withAppendedPath(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                videoId
                        );

                        // The row is marked pending in one update, then renamed and released in a
                        // second; contentValues is cleared between them so IS_PENDING 1 is not
                        // sent again.
                        contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
                        hostActivity.getContentResolver().update(
                                content,
                                contentValues,
                                null,
                                null
                        );
                        contentValues.clear();
                        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, FilenameUtils.getBaseName(file));
                        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);

                        hostActivity.getContentResolver().update(content, contentValues, null, null);
                        // Update path in background, then refresh the item on the main thread
                        if (items.get(currentPos) instanceof VideoEntity) {
                            Single<String> pathSingle = Single.fromCallable(
                                    new MediaQueryCallable(this, videoId)
                            );

                            pathSingle.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new VideoPathConsumer(this, currentPos),
                                            new androidx.media3.extractor.ts.a_2(12)
                                    );
                        }


                    } catch (Exception e) {
                        // Any failure in the updates or the subscription setup is reported with a
                        // generic error toast.
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                        Toast.makeText(hostActivity, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Rebinds the list, then shows a non-cancelable dialog that closes only from its OK button. It
     * also notifies others through an UPDATE_DOWNLOAD_ADAPTER EventBus post, which this fragment's
     * own String handler ignores, and an ACTION_UPDATE_DELETED_PLAYING_QUEUE broadcast.
     */
    public final void showDeleteSuccessDialog() {
        notifyAdapter();
        AlertDialog alertDialog = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        View dialogL = inflater.inflate(R.layout.dialog_delete_media_success, null);
        alertDialog.setCancelable(false);
        dialogL.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DismissDialogClickListener(alertDialog, 0));
        alertDialog.setView(dialogL);
        alertDialog.show();

        EventBus.getDefault().post("UPDATE_DOWNLOAD_ADAPTER");
        hostActivity.sendBroadcast(new Intent("ACTION_UPDATE_DELETED_PLAYING_QUEUE"));
    }

    public final void showHideSuccessDialog() {
        try {
            // Non-cancelable: OK dismisses it, and the second button's listener receives this
            // fragment and the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View dialogL = inflater.inflate(R.layout.dialog_hide_media_success, null);
            alertDialog.setCancelable(false);
            dialogL.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DismissDialogClickListener(alertDialog, 2));
            dialogL.findViewById(R.id.tv_view_vault).setOnClickListener(new VideoDialogClickListener(this, alertDialog, 1));
            alertDialog.setView(dialogL);
            alertDialog.show();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final void sortItems(int sortType) {

        // Get current list and filter only VideoEntity items
        try {
            // Only VideoEntity rows are copied and sorted, so rows of other types are left out of
            // the result. Example: sortType 1 picks NameComparatorAscending and stores 1 under
            // KEY_0023.
            ArrayList<VideoEntity> videoItems = new ArrayList<>();
            for (Object item : items) {
                if (item instanceof VideoEntity) {
                    videoItems.add((VideoEntity) item);
                }
            }

            // Sort the video items using the appropriate comparator
            // Update static list to ensure sorting persists
            videoItems.sort(sortComparators[sortType]);
            // The shared list is cleared and refilled in place, so anything holding that same list
            // instance sees the new order.
            ArrayList mediaItems = MyFileMindControl.getInstance().videoItems;
            mediaItems.clear();
            mediaItems.addAll(videoItems);

            loadVideos(true);

            // Save sort preference
            SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
            editor.putInt("KEY_0023", sortType);
            editor.apply();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final void showConfirmDeleteDialog(ITFConfirmYes confirmYes) {
        // custom dialog
        try {
            // The confirm button's listener receives the ITFConfirmYes callback and the dialog,
            // while cancel only dismisses; unlike the success dialogs, this one stays cancelable.
            AlertDialog builder = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
            LayoutInflater inflaters = LayoutInflater.from(hostActivity);
            View dialogL = inflaters.inflate(R.layout.dialog_confirm_delete, null);
            dialogL.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new DismissDialogClickListener(builder, 1));
            dialogL.findViewById(R.id.tv_confirm_confirm).setOnClickListener(new VideoDialogClickListener(confirmYes, builder, 0));
            builder.setView(dialogL);
            builder.show();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // Sticky, so a REFRESH_VIDEOS posted while the fragment was unregistered arrives at
        // registration; the reload keeps the spinner hidden. Other strings are ignored.
        switch (str) {
            case "REFRESH_VIDEOS":
                loadVideos(false);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdsBannerEvent event) {
        // When visible, the parent UI task runs after a 500 ms delay on the main looper; otherwise
        // the parent's banner is hidden at once.
        if (event.visible) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new VideoFragmentUiTask(this, 5),
                    500
            );
        } else {
            if (getParentFragment() != null) {
                Fragment parent = getParentFragment();
                if (parent instanceof VideoFragment) {
                    ((VideoFragment) parent).binding.bannerContainer.setVisibility(View.GONE);
                }
            }
        }
    }
}
