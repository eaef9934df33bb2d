/*
 * Lists the device's audio files for one keyword inside a parent AudioFragment, and handles
 * playback, per-file menus, multi-selection, sorting and deletion. loadAudio asks for storage
 * permission and starts a load through GetMediaLocal. refreshList copies the shared
 * MyFileMindControl.audioItems into items, which the adapter draws, and then marks the song now
 * playing. Row taps build a play queue from items, the menu button opens a bottom sheet of
 * per-file actions, and selected rows are kept as positions in selectedItems. Deletes that need
 * the user's consent go out through startIntentSenderForResult or deleteLauncher, and the pending
 * fields hold the target until the answer comes back. EventBus events, registered from view
 * creation until destroy, trigger quiet reloads and banner changes.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseFragment;
import com.elbedex.videodownloadfree21.core.myfile.ITFConfirmYes;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.adapter.MyFileAudioAdapter;
import com.elbedex.videodownloadfree21.core.myfile.adapter.OnClickMyFileAudio;
import com.elbedex.videodownloadfree21.core.myfile.data.GetMediaLocal;
import com.elbedex.videodownloadfree21.core.myfile.entity.AudioEntity;
import com.elbedex.videodownloadfree21.core.myfile.entity.MediaObject;
import com.elbedex.videodownloadfree21.core.videotomp3.VideoToMp3Activity;
import com.elbedex.videodownloadfree21.databinding.FragmentMyFileMusicBinding;
import com.elbedex.videodownloadfree21.databinding.ListEmptyViewBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAudioFragment extends BaseFragment<FragmentMyFileMusicBinding> {
    public AllAudioViewModel viewModel = null;

    /**
     * Stores the keyword and the my-audio flag in the arguments bundle under the keys that
     * initViews reads back, so both survive re-creation of the fragment.
     */
    public static AllAudioFragment newInstance(String keyword, boolean isMyFile) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putBoolean("is_in_my_audio", isMyFile);
        AllAudioFragment fragment = new AllAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set true by AudioNativeAdLoadListener after it inserts a native ad at row 1, and set false
     * by either ad listener when a load fails; onItemClick reads it to shift tapped rows past that
     * ad.
     */
    public boolean hasNativeAd = false; // Flag để track ads

    /**
     * The adapter is built over this list and refreshList refills it from
     * MyFileMindControl.audioItems; most loops here check instanceof AudioEntity before casting an
     * element.
     */
    public final ArrayList items = new ArrayList();
    public MyFileAudioAdapter adapter;
    public BottomSheetDialog bottomSheet;
    /**
     * Holds the positions of checked rows as decimal strings, such as "4"; onSelectionChanged adds
     * and removes them and clearSelection empties the list.
     */
    public ArrayList<String> selectedItems;// mảng đẻ lưu những selectedItems
    public ConfigEntity config;// biến để call config
    /**
     * onActivityResult passes this media id back to deleteAudio once the user allows a delete;
     * deleteAudio never sets it, so the caller must store the id here before the first attempt.
     */
    public String pendingDeleteId;
    /**
     * Together with pendingFile and pendingPosition, this describes a pending display-name update;
     * -1 and null mean nothing is pending, and onActivityResult acts only when all three are set.
     */
    public long pendingMediaId = -1;
    public File pendingFile = null;
    public int pendingPosition = -1;

    public String keyword = "";
    public boolean isInMyAudio = true;
    /**
     * Registered in onCreate; requestBulkDelete launches the system delete confirmation through
     * it.
     */
    public ActivityResultLauncher deleteLauncher = null;
    /**
     * Indexed by the saved sort value: 0 uses DateComparatorAscending, 1 uses
     * NameComparatorAscending and 2 uses NameComparatorDescending.
     */
    public final Comparator[] sortComparators = new Comparator[]{
            MediaObject.DateComparatorAscending,
            MediaObject.NameComparatorAscending,
            MediaObject.NameComparatorDescending,
    };

    /**
     * Id of the row last marked as playing, or empty when none; updateCurrentPlaying uses it to
     * unmark that row before it marks the new one.
     */
    public String currentPlayingId = "";

    /**
     * Inflates the layout without a parent and binds the four required children by hand. missingId
     * always holds the id of the view being looked up, so a failed lookup throws with that view's
     * name. For example, if pr_loading is absent the message ends with its resource name, and
     * rc_my_file_music and srl are never searched.
     */
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.fragment_my_file_music, null, false);
        int missingId = R.id.list_empty_view;
        View emptyView = ViewBindings.findChildViewById(root, missingId);
        if (emptyView != null) {
            ListEmptyViewBinding emptyBinding = ListEmptyViewBinding.bind(emptyView);
            missingId = R.id.pr_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, missingId);
            if (progressBar != null) {
                missingId = R.id.rc_my_file_music;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, missingId);
                if (recyclerView != null) {
                    missingId = R.id.srl;
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, missingId);
                    if (refreshLayout != null) {
                        return new FragmentMyFileMusicBinding((RelativeLayout) root, emptyBinding, progressBar, recyclerView, refreshLayout);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so it survives configuration changes but not
        // removal of the fragment.
        viewModel = (AllAudioViewModel) new ViewModelProvider(this).get(AllAudioViewModel.class);

        // Activity Result launchers have to be registered while the fragment is being created, so
        // this registration cannot wait until a bulk delete is requested.
        deleteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new AudioListCallbacks(this, 7)
        );

        super.onCreate(savedInstanceState);
    }

    /**
     * Called after a delete. If the file of the song now playing no longer exists on disk, entries
     * with that song's id are dropped from the playing queue and the original queue. Nothing
     * happens while no service is bound.
     */
    public static void removeDeletedFromQueue() {
        MediaObject song = MusicPlayerRemote.service != null ? MusicPlayerRemote.service.getCurrentSong() : AudioEntity.EMPTY_SONG;
        File file = new File(song.getPath());
        if (!file.exists()) {
            if (MusicPlayerRemote.service != null) {
                MusicService service = MusicPlayerRemote.service;
                for (int i = 0; i < service.playingQueue.size(); i++) {
                    if (service.playingQueue.get(i).getId().equals(song.getId())) {
                        service.playingQueue.remove(i);
                        int currPos = service.getPosition();
                        // Removing an entry before the current position moves the position down,
                        // so the same song stays current. With queue [A,B,C] playing C at 2,
                        // removing B leaves C at 1. Removing the current entry plays the entry
                        // that now sits at that index, or the one before it when the removed entry
                        // was last.
                        if (i < currPos) {
                            currPos--;
                            service.position = currPos;
                        } else if (i == currPos) {
                            if (service.playingQueue.size() > i) {
                                service.playSongAt(service.position);
                            } else {
                                service.playSongAt(service.position - 1);
                            }
                        }
                    }
                }
                // The original queue is trimmed by id in the same way, with no change to the
                // position.
                for (int i = 0; i < service.originalPlayingQueue.size(); i++) {
                    if (service.originalPlayingQueue.get(i).getId().equals(song.getId())) {
                        service.originalPlayingQueue.remove(i);
                    }
                }
                // The queue-changed action goes out through both notifyChange and
                // sendChangeInternal, once, after both queues are trimmed.
                service.notifyChange("com.elbedex.videodownloadfree21.queuechanged");
                service.sendChangeInternal("com.elbedex.videodownloadfree21.queuechanged");
            }
        }
    }

    /**
     * Reads the arguments, builds the adapter over items, and wires up refresh, row clicks, long
     * clicks and scroll handling; long clicks are attached only in my-audio mode.
     */
    @Override
    public final void initViews() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            isInMyAudio = getArguments().getBoolean("is_in_my_audio");
        }
        config = ConfigUtils.fetchConfig(hostActivity);// khởi tạo config cho mỗi lần call config
        selectedItems = new ArrayList<>();

        adapter = new MyFileAudioAdapter(getActivity(), items, 0, preferences.isNightMode());
        binding.rcMyFileMusic.setAdapter(adapter);
        binding.srl.setOnRefreshListener(new AudioListCallbacks(this, 6));

        // Adapter events
        adapter.clickListener = new OnClickMyFileAudio() {
            @Override
            public void onItemClick(int position) {
                Utils.hideKeyboard(binding.rcMyFileMusic);

                // While an ad sits at row 1, each row after it is one past its item; for example,
                // a tap on row 3 maps to item 2.
                if (hasNativeAd && position > 1) {
                    position -= 1;
                }
                // An index past the end of items shows an error toast instead of opening a queue.
                if (items.size() <= position) {
                    Toast.makeText(hostActivity, getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The queue keeps only AudioEntity rows and is built in fresh lists, so later
                // changes to items do not reach it.
                ArrayList<AudioEntity> safeList = new ArrayList<>();
                for (Object item : items) if (item instanceof AudioEntity) safeList.add((AudioEntity) item);
                MusicPlayerRemote.openQueue(position, new ArrayList<>(safeList));
                // The host activity decides how its music panel is updated; a host of any other
                // type only gets the queue.
                if (hostActivity instanceof MainActivity) {
                    MainActivity activity = (MainActivity) hostActivity;
                    activity.updateMusicPanel(position, 0);
                    activity.showRateAppIfNeeded();
                } else if (hostActivity instanceof VideoToMp3Activity) {
                    ((VideoToMp3Activity) hostActivity).updateSlidingPanel(position, 0);
                    ((VideoToMp3Activity) hostActivity).showRateAppIfNeeded();
                }
            }

            // Hides the parent's banner, then fills a bottom sheet with the tapped file's art,
            // duration, title and artist and attaches one listener to each action row.
            @Override
            public void onMenuClick(int position) {
                if (getParentFragment() != null && getParentFragment() instanceof AudioFragment) {
                    ((AudioFragment) getParentFragment()).binding.bannerContainer.setVisibility(View.GONE);

                }

                // A row that is not an AudioEntity fails the cast and falls into the catch, so no
                // sheet is shown for it.
                try {
                    AudioEntity audio = (AudioEntity) items.get(position);
                    bottomSheet = new BottomSheetDialog(hostActivity, R.style.AlertDialogTheme);
                    bottomSheet.setContentView(R.layout.bottom_dialog_info_music_my_file);

                    ImageView imgSong = bottomSheet.findViewById(R.id.img_music);
                    TextView durationSong = bottomSheet.findViewById(R.id.txt_duration);
                    TextView audioNameSong = bottomSheet.findViewById(R.id.txt_audio_name);
                    TextView artistSong = bottomSheet.findViewById(R.id.txt_artist_name);
                    LinearLayout llInfoSong = bottomSheet.findViewById(R.id.ll_music_info);
                    LinearLayout llMusicVault = bottomSheet.findViewById(R.id.ll_music_lock_vault);
                    LinearLayout llDeleteFile = bottomSheet.findViewById(R.id.ll_delete_file);
                    LinearLayout llRenameFile = bottomSheet.findViewById(R.id.ll_rename);
                    LinearLayout llLocation = bottomSheet.findViewById(R.id.ll_share_file);
                    LinearLayout llOpenFolder = bottomSheet.findViewById(R.id.ll_file_location);
                    LinearLayout llFavorite = bottomSheet.findViewById(R.id.ll_favorite);
                    LinearLayout llAddToPlaylist = bottomSheet.findViewById(R.id.ll_add_to_playlist);

                    ImageView imgFavorite = bottomSheet.findViewById(R.id.img_favorite);
                    ImageUtils.loadAlbumArt(
                            hostActivity,
                            audio.getImageThumb(),
                            imgSong
                    );
                    // Each row is looked up in the sheet layout and may be missing, so each
                    // listener is attached only when its view was found.
                    if (llInfoSong != null) {
                        llInfoSong.setOnClickListener(new AudioItemActionClickListener(AllAudioFragment.this, position, 0));
                    }
                    if (llDeleteFile != null) {
                        llDeleteFile.setOnClickListener(new AudioItemActionClickListener(AllAudioFragment.this, position, 1));
                    }
                    if (llRenameFile != null) {
                        llRenameFile.setOnClickListener(new AudioItemActionClickListener(AllAudioFragment.this, position, 2));
                    }
                    if (llLocation != null) {
                        llLocation.setOnClickListener(new AudioOpenShareClickListener(AllAudioFragment.this, audio, 0));
                    }
                    if (llOpenFolder != null) {
                        llOpenFolder.setOnClickListener(new AudioOpenShareClickListener(AllAudioFragment.this, audio, 1));
                    }
                    if (durationSong != null) durationSong.setText(audio.getTimeSong());
                    if (audioNameSong != null) audioNameSong.setText(audio.getTitle());
                    if (artistSong != null)
                        artistSong.setText(audio.getArtistName(hostActivity));
                    // Set click listener cho favorite
                    if (llFavorite != null && imgFavorite != null) {
                        // Update icon based on favorite status
                        if (audio.isFavorite()) {
                            // The icon shows the favorite state at the moment the sheet opens; the
                            // same image view is handed to both the favorite listener and the
                            // add-to-playlist listener.
                            imgFavorite.setImageResource(R.drawable.ic_favorite_new);
                        } else {
                            imgFavorite.setImageResource(R.drawable.ic_unfavorite_new);
                        }

                        llFavorite.setOnClickListener(new AudioItemFavoriteClickListener(AllAudioFragment.this, audio, imgFavorite, 0));
                    }
                    if (llAddToPlaylist != null) {
                        llAddToPlaylist.setOnClickListener(new AudioItemFavoriteClickListener(AllAudioFragment.this, audio, imgFavorite, 1));
                    }
                    bottomSheet.setOnCancelListener(new AudioFragmentCancelListener(AllAudioFragment.this));
                    bottomSheet.setOnDismissListener(new AudioFragmentDismissListener(AllAudioFragment.this));
                    bottomSheet.show();
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }

            @Override
            public void onSelectionChanged(int selectedCount, int position) {
                // The parent receives the adapter's count and the total row count before this
                // position is recorded.
                if (getAudioParent() != null) getAudioParent().updateSelectionCount(selectedCount, items.size());
                AudioEntity audio = (AudioEntity) items.get(position);
                boolean isChecked = audio.getCheck();
                // String.valueOf makes remove resolve to ArrayList.remove(Object), which matches
                // by value; an int argument would remove by index instead.
                if (isChecked) selectedItems.add(String.valueOf(position));
                else selectedItems.remove(String.valueOf(position));
            }
        };

        // Row clicks go through ItemClickSupport as well as the adapter's clickListener.
        ItemClickSupport.from(binding.rcMyFileMusic).onItemClickListener = new AudioListCallbacks(this, 2);
        if (isInMyAudio) {
            ItemClickSupport.from(binding.rcMyFileMusic).onItemLongClickListener = new AudioListCallbacks(this, 3);
        }
        // Collapses the parent's app bar on a downward scroll and expands it on an upward one. The
        // parent's appBarState is checked first, so setExpanded runs once per change and not on
        // every scroll event. A zero dy changes nothing.
        binding.rcMyFileMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Scrolling down → collapse
                    if (getParentFragment() != null && getParentFragment() instanceof AudioFragment) {
                        AudioFragment af = (AudioFragment) getParentFragment();
                        if (af.appBarState == AppBarLayoutState.EXPANDED) {
                            af.appBarState = AppBarLayoutState.COLLAPSED;
                            af.binding.appBar.setExpanded(false);
                        }
                    }
                } else if (dy < 0) {
                    // Scrolling up → expand
                    if (getParentFragment() != null && getParentFragment() instanceof AudioFragment) {
                        AudioFragment af = (AudioFragment) getParentFragment();
                        if (af.appBarState == AppBarLayoutState.COLLAPSED) {
                            af.appBarState = AppBarLayoutState.EXPANDED;
                            af.binding.appBar.setExpanded(true);
                        }
                    }
                }
            }
        });

        binding.rcMyFileMusic.setOnTouchListener((v, event) -> {
            return false; // Luôn return false để các event khác vẫn hoạt động
        });
    }

    /**
     * Unchecks every AudioEntity in items, clears the selection state in the adapter and in the
     * parent, and redraws; the catch swallows any failure.
     */
    public final void clearSelection() {
        try {
            selectedItems.clear();
            for (Object item : items) {
                if (item instanceof AudioEntity) {
                    AudioEntity audio = (AudioEntity) item;
                    audio.setCheck(false);
                }
            }
            adapter.clearSelection();
            notifyAdapter();
            if (getAudioParent() != null) getAudioParent().exitSelectionMode();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Does nothing while adapter is still null, as it is before initViews has run.
     */
    public final void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes the MediaStore row for audioId, then refreshes the list, the play queue and other
     * subscribers. bottomSheet must already exist, because it is cancelled unconditionally.
     */
    public final void deleteAudio(String audioId) {
        try {
            // A non-numeric id throws NumberFormatException, which this method does not catch;
            // only SecurityException is handled below.
            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(audioId));
            hostActivity.getContentResolver().delete(uri, null, null);

            notifyAdapter(); // 1. Cập nhật UI
            bottomSheet.cancel(); // 2. Đóng Bottom Sheet
            loadAudio(true); // 3. Tải lại file (PHẢI gọi hàm này để cập nhật List 'items')

            showDeleteSuccessDialog(); // 4. Hiển thị thành công
            removeDeletedFromQueue(); // 5. Xóa khỏi hàng đợi phát
            // Posts a plain string event for any subscriber that handles
            // "UPDATE_DOWNLOAD_ADAPTER".
            EventBus.getDefault().post("UPDATE_DOWNLOAD_ADAPTER");
        } catch (SecurityException securityException) {
            // From Android 10 on, deleting media that belongs to another app raises
            // RecoverableSecurityException. Its action asks the user, and the answer returns to
            // onActivityResult with request code 300, which retries with pendingDeleteId. Any
            // other SecurityException, and any on older versions, ends here with no feedback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException instanceof android.app.RecoverableSecurityException) {
                try {
                    android.app.RecoverableSecurityException recoverable = (android.app.RecoverableSecurityException) securityException;
                    startIntentSenderForResult(
                            recoverable.getUserAction().getActionIntent().getIntentSender(),
                            300, null, 0, 0, 0, null
                    );
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }
        }
    }


    /**
     * listDelete holds positions in items; positions that hold other objects are skipped, and the
     * rest become content URIs on the external volume. MediaStore.createDeleteRequest turns them
     * into one system confirmation covering all the files, and any failure, such as a position
     * past the end of items, is caught.
     */
    public final void requestBulkDelete(ArrayList<Integer> listDelete) {
        try {
            ContentResolver cr = hostActivity.getContentResolver();
            ArrayList<Uri> uriList = new ArrayList<>();

            for (int id : listDelete) {
                Object obj = items.get(id);
                if (obj instanceof AudioEntity) {
                    AudioEntity audio = (AudioEntity) obj;
                    // Ids are parsed as longs, so a non-numeric id throws inside the try and
                    // abandons the whole request.
                    long audioId = Long.parseLong(audio.getId());
                    Uri uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.getContentUri("external"),
                            audioId
                    );
                    uriList.add(uri);
                }
            }

            PendingIntent pendingIntent = MediaStore.createDeleteRequest(cr, uriList);
            IntentSenderRequest.Builder sBuilder = new IntentSenderRequest.Builder(
                    pendingIntent.getIntentSender());
            sBuilder.setFillInIntent(null);
            sBuilder.setFlags(0, 2);
            IntentSenderRequest request = sBuilder.build();
            // The outcome comes back through the callback registered with deleteLauncher in
            // onCreate.
            deleteLauncher.launch(request);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * A result code of -1 is Activity.RESULT_OK, so cancelled or refused requests do nothing. Code
     * 300 comes from deleteAudio and retries that delete; code 301 applies the display-name update
     * described by the pending fields.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 300) {
            deleteAudio(pendingDeleteId);
        } else if (resultCode == -1 && requestCode == 301) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // All three pending values must be set; otherwise nothing is updated.
                if (pendingMediaId != -1 && pendingFile != null && pendingPosition != -1) {
                    String mediaId = String.valueOf(pendingMediaId);
                    File originalFile = pendingFile;
                    int position = pendingPosition;

                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        try {

                            // Quick update cho database trước
                            ContentValues values = new ContentValues();
                            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId);

                            // The row is flagged IS_PENDING before its name changes and unflagged
                            // in the same update that writes the new name, so MediaStore hides the
                            // item from other apps while it changes.
                            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                            hostActivity.getContentResolver().update(uri, values, null, null);

                            values.clear();
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, FilenameUtils.getBaseName(originalFile));
                            values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            hostActivity.getContentResolver().update(uri, values, null, null);
                            requireContext().getContentResolver().update(uri, values, null, null);

                            // Update UI trên worker thread rồi switch về main thread
                            if (items.get(position) instanceof AudioEntity) {
                                // The updated row for mediaId is reloaded on an IO thread and
                                // delivered on the main thread to AudioItemCallback along with the
                                // list position; the check above skips this when that position no
                                // longer holds audio.
                                Single.fromCallable(new LoadMediaCallable(AllAudioFragment.this, mediaId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConsumerSingleObserver(new AudioItemCallback(AllAudioFragment.this, position), new androidx.media3.extractor.ts.a_2(9)));
                            }
                        } catch (Exception e) {
                            androidx.media3.extractor.text.ttml.a_2.D(e);
                            Toast.makeText(hostActivity, R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }
    }

    /**
     * Logs the delete to analytics, unchecks the row and removes the file through
     * FileUtils.deleteAudioFile. An analytics failure is logged and does not stop the delete. Any
     * other failure, including a position outside items, is recorded in Crashlytics.
     */
    public final void deleteItem(int pos) {
        try {
            Object obj = items.get(pos);
            if (obj instanceof AudioEntity) {
                AudioEntity audio = (AudioEntity) obj;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", audio.getPath());
                    bundle.putString("name", audio.getTitle());
                    FirebaseEventUtils.getInstance().logItemEvent(hostActivity, "USER_DELETE_AUDIO", bundle);
                } catch (Exception e) {
                    FirebaseEventUtils.getInstance().logException(e);
                }
                audio.setCheck(false);

                File fileDelete = new File(audio.getPath());
                String.valueOf(FileUtils.deleteAudioFile(hostActivity, audio.getId(), fileDelete));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns null unless the parent is an AudioFragment; every caller here checks for null before
     * use.
     */
    public final AudioFragment getAudioParent() {
        if (getParentFragment() == null) return null;
        if (!(getParentFragment() instanceof AudioFragment)) return null;
        return (AudioFragment) getParentFragment();
    }

    /**
     * Đảm bảo đủ quyền rồi mới quét
     */
    private void CallLoadAudio() {
        // Only asks for permission: it neither waits for the answer nor stops the caller, so
        // loadAudio goes on to query at once. The request is made on the activity, so the result
        // reaches the activity and not this fragment. Android 13 and later ask for the media
        // permission set, and older versions ask for the storage set.
        if (getActivity() != null) {
            boolean isHasPermission = Utils.hasStoragePermissions(hostActivity);
            if (!isHasPermission) {
                Activity activity = getActivity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.requestPermissions(Utils.mediaPermissions, 1111);
                } else {
                    activity.requestPermissions(Utils.storagePermissions, 1111);
                }
            }
        }
    }

    /**
     * Load audio files through GetMediaLocal
     */
    public final void loadAudio(boolean setMindControl) {
        // setMindControl only decides whether the progress bar shows; the REFRESH_AUDIO event
        // passes false to reload quietly. Results are handed to PlaylistConsumer.
        CallLoadAudio();
        try {
            if (setMindControl) binding.prLoading.setVisibility(View.VISIBLE);

            GetMediaLocal.loadAudioAsync(hostActivity, keyword, new PlaylistConsumer(this));
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * The sorted list replaces the shared MyFileMindControl.audioItems and the list is then
     * reloaded. An invalid sort index throws before the preference is written, so the saved sort
     * is left unchanged.
     */
    public final void sortList(int sort) {
        try {
            // Only AudioEntity rows are sorted and stored, so any other object in items is left
            // out of the shared list.
            ArrayList<AudioEntity> audioToSort = new ArrayList<>();
            for (Object o : items) if (o instanceof AudioEntity) audioToSort.add((AudioEntity) o);
            audioToSort.sort(sortComparators[sort]);
            ArrayList audioItems = MyFileMindControl.getInstance().audioItems;
            audioItems.clear();
            audioItems.addAll(audioToSort);
            loadAudio(true);
            // Written with apply, so the preference is saved to disk in the background.
            SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
            editor.putInt("KEY_0023", sort);
            editor.apply();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Puts the adapter into selection mode, redraws, and passes the parent the selected count
     * unchanged, together with the total row count.
     */
    public final void onDownloadProgress(int selected) {
        try {
            adapter.selectionMode = true;
            notifyAdapter();
            if (getAudioParent() != null) getAudioParent().enterSelectionMode(selected, items.size());
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws when an object registers twice, and the view can be created again while
        // the fragment lives on. Registration is therefore guarded here and undone only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadAudio(true);
    }

    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * With sticky delivery, the last posted string also arrives right after registration, so a
     * REFRESH_AUDIO posted earlier still causes a quiet reload; all other strings are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String obj) {
        if (obj.equals("REFRESH_AUDIO")) {
            loadAudio(false);
        }
    }

    /**
     * Also sticky: a visible event runs AudioRefreshRunnable on the main looper after 500 ms, and
     * a hidden event hides the parent's banner at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShowAdsBannerEvent obj) {
        if (obj.visible) {
            new Handler(Looper.getMainLooper()).postDelayed(new AudioRefreshRunnable(this, 3), 500);
        } else {
            if (getParentFragment() != null && getParentFragment() instanceof AudioFragment) {
                AudioFragment audioFragment = (AudioFragment) getParentFragment();
                audioFragment.binding.bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The parent's banner is loaded only when its container has no height yet, the list has
        // rows, and this is the my-audio view.
        if (getParentFragment() != null && getParentFragment() instanceof AudioFragment) {
            AudioFragment audioFragment = (AudioFragment) getParentFragment();
            if (audioFragment.binding.bannerContainer.getHeight() == 0 &&
                    !items.isEmpty() &&
                    isInMyAudio) {
                audioFragment.loadBannerAd();
            }
        }
    }

    /**
     * items is rebuilt from the shared MyFileMindControl.audioItems. The empty view is shown only
     * when nothing was copied.
     */
    public final void refreshList() {
        try {
            items.clear();
            MyFileMindControl myFileMindControl = MyFileMindControl.getInstance();
            items.addAll(myFileMindControl.audioItems);
            // The playing marker is applied to the new row objects before the adapter redraws.
            updateCurrentPlaying();
            notifyAdapter();
            binding.listEmptyView.contentLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Moves the playing marker: it unmarks the row with the stored id, then marks the row whose id
     * matches the player's current song and stores that id. With no service bound,
     * AudioEntity.EMPTY_SONG is used as the current song.
     */
    public final void updateCurrentPlaying() {
        MediaObject song = MusicPlayerRemote.service != null ? MusicPlayerRemote.service.getCurrentSong() : AudioEntity.EMPTY_SONG;

        // Only clear the previous marker when the stored id is not blank
        for (int i = 0; i < currentPlayingId.length(); ) {
            // The outer loop only tests for a non-whitespace character. At the first one it runs
            // the search once and breaks, so an id of "  " unmarks nothing, while "42" searches
            // items once for id 42.
            int codePoint = currentPlayingId.codePointAt(i);
            if (Character.isWhitespace(codePoint)) {
                i += Character.charCount(codePoint);
                continue;
            }
            for (int j = 0; j < items.size(); j++) {
                Object item = items.get(j);
                if (item instanceof AudioEntity) {
                    AudioEntity audio = (AudioEntity) item;
                    if (audio.getId().equals(currentPlayingId)) {
                        audio.setCurrentPlaying(false);
                        adapter.notifyItemChanged(j, audio);
                        break;
                    }
                }
            }
            break;
        }

        for (int j = 0; j < items.size(); j++) {
            Object item = items.get(j);
            if (item instanceof AudioEntity) {
                AudioEntity audio = (AudioEntity) item;
                // Only the first matching row is marked, and the method returns there.
                if (audio.getId().equals(song.getId())) {
                    audio.setCurrentPlaying(true);
                    adapter.notifyItemChanged(j, audio);
                    currentPlayingId = song.getId();
                    return;
                }
            }
            currentPlayingId = "";
        }
    }

    /**
     * Show dialog: Delete this file?
     *
     * @param listener Event confirm yes no
     */
    public final void showConfirmDeleteDialog(ITFConfirmYes listener) {
        final AlertDialog dialog = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
        LayoutInflater inflater = LayoutInflater.from(hostActivity);
        View dialogView = inflater.inflate(R.layout.dialog_confirm_delete, null);
        // Cancel only dismisses the dialog; the confirm button is given both the listener and the
        // dialog.
        dialogView.findViewById(R.id.tv_confirm_cancel).setOnClickListener(new DialogDismissListener(dialog, 2));

        dialogView.findViewById(R.id.tv_confirm_confirm).setOnClickListener(new VaultDialogClickListener(listener, dialog, 1));

        dialog.setView(dialogView);
        dialog.show();
    }

    public final void showDeleteSuccessDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(hostActivity, R.style.AlertDialogTheme).create();
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View dialogView = inflater.inflate(R.layout.dialog_delete_media_success, null);
            // Not cancelable, so back presses and outside taps are ignored and only the OK button
            // closes it.
            dialog.setCancelable(false);
            dialogView.findViewById(R.id.tv_confirm_ok).setOnClickListener(new DialogDismissListener(dialog, 0));
            dialog.setView(dialogView);
            dialog.show();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }
}
