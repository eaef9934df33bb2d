/*
 * Shows a two-tab screen of converted audio files and conversions in progress, with a sliding mini
 * player below the tabs. onCreate starts and binds the conversion service. Its start, failure,
 * cancel and success callbacks go to the UI thread with codes 0 to 3. initViews binds the music
 * service, registers a receiver for its broadcasts once it connects, and builds the tabs. Playback
 * broadcasts pass through MusicStateReceiver into musicChangeListener, which refreshes the
 * controller fragment and the audio list. updateSlidingPanel shows the collapsed panel at 60 dp,
 * and onMusicControllerClosed hides it again.
 */
package com.elbedex.videodownloadfree21.core.videotomp3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.extractor.text.ttml.a_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldevik.logeventlib.LogEventLibs;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.core.musiccontroller.MusicControllerFragment;
import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.core.myfile.audio.AllAudioFragment;
import com.elbedex.videodownloadfree21.core.videotomp3.converting.ConvertingFragment;
import com.elbedex.videodownloadfree21.databinding.ActivityVideoToMp3Binding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.music.MusicService;
import com.elbedex.videodownloadfree21.service.music.OnEventMusicChange;
import com.elbedex.videodownloadfree21.service.videotomp3.VideoToMp3Service;
import com.elbedex.videodownloadfree21.utils.FilenameUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Objects;

public class VideoToMp3Activity extends BaseActivity<ActivityVideoToMp3Binding> {

    /**
     * Also the first pager page; kept as a field so play-state changes can refresh its now-playing
     * row.
     */
    public AllAudioFragment allAudioFragment = null;

    public ConvertingFragment convertingFragment = null;

    /**
     * Replaced on every setupMusicController call, so each user checks both the fragment and its
     * binding for null before touching the controller view.
     */
    public MusicControllerFragment musicControllerFragment = null;

    /**
     * Makes updateSlidingPanel attach its slide listener only once, although that method runs on
     * every resume and on service connection.
     */
    public boolean panelListenerAdded = false;

    /**
     * Returned by MusicPlayerRemote.bindToService and passed back to unbindFromService in
     * onDestroy.
     */
    public MusicPlayerRemote.ServiceToken serviceToken;
    /**
     * Static, so one receiver instance is shared across activity instances; onResume points its
     * listener back at this instance's musicChangeListener.
     */
    public static MusicStateReceiver musicStateReceiver;
    public MusicService musicService;
    /**
     * True between registration and unregistration; both are checked against it, so each happens
     * at most once per cycle.
     */
    public boolean receiverRegistered;

    /**
     * Set when the conversion service connects and cleared when it disconnects; null before that.
     */
    public VideoToMp3Service videoService;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_video_to_mp3, null, false);
        int id = R.id.fragment_music_controller;
        // The two fragment containers are only checked for presence; the binding keeps no
        // reference to them.
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.fragment_videos_chooser;
            if ((FragmentContainerView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.img_back;
                ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgBack != null) {
                    SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) view;
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = R.id.tv_select_to_convert;
                        TextView tvSelectToConvert = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvSelectToConvert != null) {
                            id = R.id.vp2;
                            ViewPager2 vp2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                            if (vp2 != null) {
                                return new ActivityVideoToMp3Binding(slidingLayout, imgBack, slidingLayout, tabLayout, tvSelectToConvert, vp2);
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id looked up; for example, if tab_layout was absent, the message names
        // tab_layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The listener is installed only when the binder arrives, so conversion events reach this
     * screen only after onServiceConnected has run.
     */
    public final ServiceConnection videoServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast matches because onCreate binds with an explicit Intent for
            // VideoToMp3Service.
            VideoToMp3Service.VideoToMp3Binder videoToMp3Binder = (VideoToMp3Service.VideoToMp3Binder) iBinder;
            videoService = videoToMp3Binder.getService();
            // Each callback wraps the list in a ShowListRunnable for runOnUiThread, which runs it
            // at once on the UI thread and posts it otherwise. The int marks the event: 0 start, 1
            // failure, 2 cancel, 3 success.
            videoService.listener = new VideoToMp3Service.Listener() {
                @Override
                public void onStart(ArrayList filesList) {
                    filesList.toString();
                    runOnUiThread(new ShowListRunnable(VideoToMp3Activity.this, filesList, 0));
                }

                @Override
                public void onFailure(ArrayList filesList) {
                    runOnUiThread(new ShowListRunnable(VideoToMp3Activity.this, filesList, 1));
                }

                @Override
                public void onCancel(ArrayList filesList) {
                    runOnUiThread(new ShowListRunnable(VideoToMp3Activity.this, filesList, 2));
                }

                @Override
                public void onSuccess(ArrayList filesList) {
                    runOnUiThread(new ShowListRunnable(VideoToMp3Activity.this, filesList, 3));
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            videoService = null;
        }
    };

    /**
     * Receives the playback events that MusicStateReceiver dispatches. Every handler first checks
     * the controller fragment and its binding, because the fragment is recreated by
     * setupMusicController and may not have its binding yet.
     */
    public final OnEventMusicChange musicChangeListener = new OnEventMusicChange() {

        @Override
        public void onMetaChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                // A negative position means no track is queued, so the sliding view moves only for
                // a real track; the second argument here is always 0.
                int position = MusicPlayerRemote.getPosition();
                if (position >= 0) {
                    musicControllerFragment.binding.musicController.setSlidingView(position, 0);
                }
                musicControllerFragment.binding.musicController.loadAds();
            }
        }

        @Override
        public void onQueueChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
            }
        }

        @Override
        public void onRepeatModeChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                MusicService service = MusicPlayerRemote.service;
                // Picks the icon by the service's repeat mode, or index 0 when no service is
                // bound.
                musicControllerFragment.binding.musicController.binding.repeatImage.setImageResource(
                        musicControllerFragment.binding.musicController.repeatIcons[service != null ? service.repeatMode : 0]);
            }
        }

        @Override
        public void onShuffleModeChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                MusicService service = MusicPlayerRemote.service;
                musicControllerFragment.binding.musicController.binding.shuffleImage.setImageResource(
                        musicControllerFragment.binding.musicController.shuffleIcons[service != null ? service.shuffleMode : 0]);
            }
        }

        @Override
        public void onPlayStateChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                // Updates both the controller's play/pause icons and the now-playing mark in the
                // converted-audio list.
                musicControllerFragment.binding.musicController.updatePlayPauseIcons();
            }

            if (allAudioFragment != null) {
                allAudioFragment.updateCurrentPlaying();
            }

        }

        @Override
        public void onMediaStoreChanged() {
            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
            }
        }
    };

    @Override
    public final void initViews() {
        LogEventLibs.trackActivityOpened("VideoToMp3Activity");
        serviceToken = MusicPlayerRemote.bindToService(this, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                OnEventMusicChange listener = musicChangeListener;
                // Registration and the panel update below run only while receiverRegistered is
                // false; a reconnection that happens before any unregistration skips both.
                if (!receiverRegistered) {
                    musicStateReceiver = new MusicStateReceiver();
                    musicStateReceiver.listener = listener;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.elbedex.videodownloadfree21.playstatechanged");
                    filter.addAction("com.elbedex.videodownloadfree21.shufflemodechanged");
                    filter.addAction("com.elbedex.videodownloadfree21.repeatmodechanged");
                    filter.addAction("com.elbedex.videodownloadfree21.metachanged");
                    filter.addAction("com.elbedex.videodownloadfree21.queuechanged");
                    filter.addAction("com.elbedex.videodownloadfree21.mediastorechanged");
                    filter.addAction("com.elbedex.videodownloadfree21.nointernet");
                    filter.addAction("com.elbedex.videodownloadfree21.streamviawifi");
                    // Registered as exported; the filter holds the eight actions that
                    // MusicStateReceiver switches on.
                    ContextCompat.registerReceiver(VideoToMp3Activity.this, musicStateReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
                    receiverRegistered = true;
                    // Called directly so the play state is shown at once, without waiting for the
                    // next broadcast.
                    listener.onPlayStateChanged();
                    try {
                        musicService = ((MusicService.MusicBinder) iBinder).getService();
                        int position = musicService.getPosition();
                        // Integer division by 1000: 2500 gives 2 and the panel is shown, while 800
                        // gives 0 and the panel stays as it was.
                        int duration = musicService.getCurrentPosition() / 1000;
                        if (duration > 0) {
                            updateSlidingPanel(position, duration);
                        }
                    } catch (Exception e) {
                        a_2.D(e);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                try {
                    // Clearing the flag lets a later connection register the receiver again.
                    if (receiverRegistered) {
                        unregisterReceiver(musicStateReceiver);
                        receiverRegistered = false;
                    }
                } catch (Exception e) {
                    a_2.D(e);
                }
            }
        }
        );
        // When the service already exists from an earlier bind, the play-state action goes both to
        // handleChange and out as a broadcast.
        MusicService service = MusicPlayerRemote.service;
        if (service != null) {
            service.handleChange("com.elbedex.videodownloadfree21.playstatechanged");
            service.sendChangeBroadcast("com.elbedex.videodownloadfree21.playstatechanged");
        }
        // Fragments and titles are added in the same order, so tab pos reads its label from
        // adapter.titles.get(pos). Page 0 lists the MP3 directory and page 1 shows running
        // conversions.
        allAudioFragment = AllAudioFragment.newInstance(FilenameUtils.getMp3Directory(), false);
        convertingFragment = new ConvertingFragment();

        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.fragments.add(allAudioFragment);
        adapter.titles.add(getString(R.string.converted));
        adapter.fragments.add(convertingFragment);
        adapter.titles.add(getString(R.string.converting));

        // With two pages, a limit of 2 keeps both alive, so the converted list stays attached
        // while the Converting tab is showing. Pager state saving is off because every initViews
        // run builds new fragment instances.
        binding.vp2.setOffscreenPageLimit(2);
        binding.vp2.setSaveEnabled(false);
        binding.vp2.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.vp2, (tab, pos) -> tab.setText(adapter.titles.get(pos))).attach();

        boolean goToConvering = getIntent().getBooleanExtra("go_to_converting", false);
        if (goToConvering) {
            binding.vp2.setCurrentItem(1, false); // mở đúng tab Converting
        }
        setupMusicController();
        // Mode 1 finishes the activity and mode 2 opens the video chooser; mode 0 is used by
        // setupMusicController.
        binding.imgBack.setOnClickListener(new VideoToMp3ClickListener(this, 1));


        binding.tvSelectToConvert.setOnClickListener(new VideoToMp3ClickListener(this, 2));
    }

    /**
     * Creates a new controller fragment and replaces whatever fills the container. The commit runs
     * asynchronously, so the new fragment's binding can still be null just after this returns, and
     * every use of it is null-checked.
     */
    public final void setupMusicController() {
        musicControllerFragment = new MusicControllerFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_music_controller, musicControllerFragment, null);
        transaction.commit();
        // Mode 0 toggles the panel between collapsed and expanded.
        musicControllerFragment.miniPlayerClickListener = new VideoToMp3ClickListener(this, 0);


    }

    /**
     * Sets the collapsed height to 60 dp converted to pixels (180 px at density 3.0), then moves
     * the controller to the given position and duration. A hidden panel becomes collapsed; an
     * expanded one stays expanded.
     */
    public final void updateSlidingPanel(int position, int duration) {
        int miniHeight = (int) android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        binding.slidingLayout.setPanelHeight(miniHeight);
        if (musicControllerFragment != null && musicControllerFragment.binding != null) {
            musicControllerFragment.binding.musicController.setSlidingView(position, duration);
        }
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        }

        if (!panelListenerAdded) {
            panelListenerAdded = true;
            binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                }

                @Override
                public void onPanelStateChanged(View panel,
                              SlidingUpPanelLayout.PanelState previousState,
                              SlidingUpPanelLayout.PanelState newState) {
                    Objects.toString(newState);

                    // Only COLLAPSED and DRAGGING have effects; EXPANDED and HIDDEN do nothing.
                    switch (newState) {
                        case COLLAPSED:
                            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                                musicControllerFragment.binding.musicController.onPanelCollapsed();
                            }
                            break;
                        case DRAGGING:
                            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                                musicControllerFragment.binding.musicController.onPanelDragging();
                            }
                            break;
                        case EXPANDED:
                            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                            }
                            break;
                        case HIDDEN:
                            if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                            }
                            break;
                    }
                }
            });
        }
        // The close callback is bound only if the controller's binding exists at this call; a
        // later call, such as the next resume, binds it otherwise.
        if (musicControllerFragment != null && musicControllerFragment.binding != null) {
            musicControllerFragment.binding.musicController.listener = this::onMusicControllerClosed;
        }
    }

    @Override
    public final void onMusicControllerClosed() {
        // Height 0 goes with HIDDEN; updateSlidingPanel sets it back to 60 dp.
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        binding.slidingLayout.setPanelHeight(0);
    }

    @Override
    public final void onBackPressed() {
        // Back first collapses an expanded player; in any other state the default handling pops
        // the video chooser or finishes.
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuilt controller has no close listener until updateSlidingPanel runs again.
        setupMusicController();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startService comes before bindService, so the conversion service stays started after
        // onDestroy unbinds it.
        try {
            Intent intent = new Intent(this, VideoToMp3Service.class);
            startService(intent);
            bindService(intent, videoServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            a_2.D(e);
        }


        // Resets the shared counters for this screen: pendingCount becomes 1 and both selection
        // counts become 0.
        MyFileMindControl control = MyFileMindControl.getInstance();
        control.pendingCount = 1;
        control.audioSelectedCount = 0;
        control.videoSelectedCount = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All cleanup sits in one try, so an exception at any step skips the steps after it. The
        // listener is cleared first so the service no longer posts into this activity.
        try {
            videoService.listener = null;
            unbindService(videoServiceConnection);
            MusicPlayerRemote.unbindFromService(serviceToken);
            if (receiverRegistered) {
                unregisterReceiver(musicStateReceiver);
                receiverRegistered = false;

            }
        } catch (Exception e) {
            a_2.D(e);
        }
    }


    @Override
    public final void onResume() {
        // Points the shared static receiver at this instance's listener. When a track is queued
        // (position >= 0), it shows the mini player again at the current position in seconds and
        // refreshes the play/pause icons.
        super.onResume();
        try {
            if (musicStateReceiver != null) {
                musicStateReceiver.listener = musicChangeListener;

            }
            if (MusicPlayerRemote.getPosition() >= 0) {
                updateSlidingPanel(MusicPlayerRemote.getPosition(), MusicPlayerRemote.getCurrentPosition() / 1000);

                if (musicControllerFragment != null && musicControllerFragment.binding != null) {
                    musicControllerFragment.binding.musicController.updatePlayPauseIcons();
                }
            }
        } catch (Exception e) {
            a_2.D(e);
        }
    }

    /**
     * Maps each playback action to its listener method; nointernet and streamviawifi are accepted
     * and ignored.
     */
    public static final class MusicStateReceiver extends BroadcastReceiver {

        public OnEventMusicChange listener;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();

            // The cast holds because the receiver is registered with the activity as its context.
            VideoToMp3Activity activity = (VideoToMp3Activity) context;
            if (null == activity) {
                return;
            }

            switch (action) {
                case "com.elbedex.videodownloadfree21.metachanged":
                    listener.onMetaChanged();
                    break;
                case "com.elbedex.videodownloadfree21.queuechanged":
                    listener.onQueueChanged();
                    break;
                case "com.elbedex.videodownloadfree21.repeatmodechanged":
                    listener.onRepeatModeChanged();
                    break;
                case "com.elbedex.videodownloadfree21.shufflemodechanged":
                    listener.onShuffleModeChanged();
                    break;
                case "com.elbedex.videodownloadfree21.playstatechanged":
                    listener.onPlayStateChanged();
                    break;
                case "com.elbedex.videodownloadfree21.mediastorechanged":
                    listener.onMediaStoreChanged();
                    break;
                case "com.elbedex.videodownloadfree21.nointernet":
                    break;
                case "com.elbedex.videodownloadfree21.streamviawifi":
                    break;
            }
        }
    }
}
