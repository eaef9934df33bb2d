/*
 * Plays one online video at a time in an ExoPlayer kept in a static field, with fullscreen,
 * picture-in-picture and a related-video list. A load runs loadVideo, then fetchLink. fetchLink
 * shows the poster, makes sure a player exists through initPlayer and resolves a link: the "yt"
 * client goes through LibHelper and hands its results to streamCallback or errorCallback, while
 * every other client goes through ApiHelper and plays the first stream URL directly. Playback
 * state comes back through playerListener, where the isPlaying and autoPlayPending flags decide
 * whether BUFFERING and READY start playback, and where the progress ticker, spinner and PiP
 * action are refreshed. A bound VideoPlayingService, a notification and a media session mirror the
 * same state, and a broadcast receiver exists only while the activity is in PiP. initViews must
 * run first, because it creates the handlers, progress ticker and notification that later calls
 * use.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.preference.PreferenceManager;

import com.aldevik.logeventlib.LogEventLibs;
import com.aldevik.logeventlib.model.Event;
import com.elbedex.videodownloadfree21.AppApplication;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity;
import com.elbedex.videodownloadfree21.core.alertdialog.VpnProxyAlertDialog;
import com.elbedex.videodownloadfree21.core.search.adapter.SearchAdapter;
import com.elbedex.videodownloadfree21.core.settings.downloadpath.PlayerControlClickListener;
import com.elbedex.videodownloadfree21.databinding.ActivityPlayerPipBinding;
import com.elbedex.videodownloadfree21.service.VideoPlayingService;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.listener.HardwareReceiver;
import com.elbedex.videodownloadfree21.service.player.newpipe.helper.AudioReactor;
import com.elbedex.videodownloadfree21.service.player.newpipe.helper.MediaSessionManager;
import com.elbedex.videodownloadfree21.service.player.newpipe.helper.PlayerDataSource;
import com.elbedex.videodownloadfree21.service.player.newpipe.helper.PlayerHelper;
import com.elbedex.videodownloadfree21.service.player.newpipe.resolver.VideoPlaybackResolver;
import com.elbedex.videodownloadfree21.service.player.newpipe.utils.ListHelper;
import com.elbedex.videodownloadfree21.service.player.notification.VideoPlayingNotificationImpl24;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.ImageUtils;
import com.elbedex.videodownloadfree21.utils.UrlUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ViewUtils;
import com.elbedex.videodownloadfree21.utils.network.NetworkUtils;
import com.elbedex.videodownloadfree21.widget.ItemClickSupport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.core.GetLinkCallback;
import com.pridedex.source1.common.model.MediaFormat;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.lib.core.GetLinkAsync;
import com.pridedex.source1.lib.core.LibHelper;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;
import com.norlavik.config.serverconf.Config_V1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import us.britevel.giga.get.MissionRecoveryInfo;

/**
 * Implements HardwareReceiver.HardwareActionListener so the receiver registered in initViews can
 * call back into this activity; the lint suppression covers the Media3 opt-in APIs used
 * throughout.
 */
@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayerPiP extends BaseAddDownloadActivity<ActivityPlayerPipBinding> implements HardwareReceiver.HardwareActionListener {
    /**
     * Static, so it outlives any one activity and is read by pauseIfPlaying and the service
     * listener. It holds the play state requested through startPlayback and pausePlayback, not
     * ExoPlayer's own isPlaying, except where onResume copies that value in.
     */
    public static boolean isPlaying;
    public String videoUrl;
    public String thumbUrl;
    public String videoName;
    public String videoId;
    public String videoDuration;
    /**
     * Wall-clock milliseconds of the most recent fetchLink call.
     */
    public long lastLinkRequestTime = 0;
    /**
     * Set by the non-"yt" link lookup; when non-null, updateMediaSession takes the title and
     * uploader from it.
     */
    public Video video;
    /**
     * Raw list that Gson fills from the KEY_LIST_SEARCH extra as a list of Video. It is null when
     * that extra is missing, and itemClickListener casts each entry back to Video by position.
     */
    public ArrayList relatedVideos;
    /**
     * Set by loadStream; updateMediaSession applies it after video, so its metadata wins when both
     * are set.
     */
    public StreamInfoImpl streamInfo;
    /**
     * Two instances of one callback class, told apart by their second argument; the "yt" path
     * passes stream info to the first and failures to the second.
     */
    public final PipStreamCallback streamCallback = new PipStreamCallback(this, 0);
    public final PipStreamCallback errorCallback = new PipStreamCallback(this, 1);
    /**
     * Gates the fullscreen-only touch handling and makes handleBack leave fullscreen before doing
     * anything else.
     */
    public boolean isFullscreen;
    /**
     * Mirrors the flag passed to onPictureInPictureModeChanged, and is read by the player listener
     * and onUserLeaveHint.
     */
    public boolean inPictureInPicture;
    /**
     * Cleared in initViews; onResume enters PiP when it is true.
     */
    public boolean shouldEnterPip;
    /**
     * True between onStop and the next onResume; leaving PiP while it is true finishes the task.
     */
    public boolean stopped;
    public AudioManager audioManager;
    /**
     * Static single player: initPlayer builds it only when it is null and otherwise reuses it
     * across videos, and releasePlayer releases it and sets it back to null.
     */
    public static ExoPlayer exoPlayer;
    public DefaultTrackSelector trackSelector;
    public DefaultLoadControl loadControl;
    public VideoPlaybackResolver playbackResolver;
    /**
     * Set in initViews and cleared in onDestroy; pauseIfPlaying reaches the live activity through
     * it.
     */
    public static VideoPlayerPiP instance;
    public MediaSessionManager mediaSessionManager;
    /**
     * Static and recreated on every bindPlayingService call before the service is bound, so it is
     * already set when onServiceConnected runs.
     */
    public static VideoPlayingNotificationImpl24 playingNotification;
    public VideoPlayingService playingService;
    /**
     * Aspect ratios kept as rationals: 41841/100000 is about 0.418 and 239/100 is 2.39.
     */
    public static final Rational narrowAspectRatio = new Rational(41841, 100000);
    public static final Rational wideAspectRatio = new Rational(239, 100);
    /**
     * Must be set before updatePipAction runs; if it is null there, the resulting exception is
     * caught inside that method.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;
    public Dialog dialog;
    public SearchAdapter relatedAdapter;
    public AudioReactor audioReactor;
    /**
     * Main-looper handler that runs hideRunnable; showControls and seekTo schedule it 5000 ms
     * ahead.
     */
    public Handler hideHandler;
    public BroadcastReceiver pipControlReceiver;
    /**
     * Drives progressRunnable. stopProgressUpdates sets it to null to end the repeating ticks, and
     * seekTo and the READY branch create a fresh main-looper handler when they find it null.
     */
    public Handler uiHandler;
    public Runnable progressRunnable;
    public int videoWidth;
    public int videoHeight;
    public PipUiRunnable hideRunnable;
    /**
     * True from onStartTrackingTouch until seekTo runs.
     */
    public boolean seeking;
    /**
     * Makes STATE_ENDED act once per playthrough; the next STATE_READY clears it, for example
     * after replay seeks to 0.
     */
    public boolean ended;
    /**
     * Set by fetchLink so that the first BUFFERING or READY of a new load starts playback even
     * when isPlaying is false; pausePlayback and the first READY clear it.
     */
    private boolean autoPlayPending;
    public HardwareReceiver hardwareReceiver;

    /**
     * On connect, wires the service's quit and toggle actions to this activity and gives the
     * service to the notification; on disconnect only the reference is dropped.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            VideoPlayingService service = ((VideoPlayingService.VideoPlayingBinder) binder).getService();
            playingService = service;
            service.setListener(new VideoPlayingService.Listener() {
                @Override
                public void onQuit() {
                    finishAndRemoveTask();
                }

                @Override
                public void onTogglePause() {
                    // The toggle follows the isPlaying flag, so it flips whichever state
                    // startPlayback or pausePlayback last set.
                    if (isPlaying) {
                        pausePlayback();
                        return;
                    }
                    startPlayback();
                }
            });
            playingNotification.setService(service);
            playingNotification.updateNotification();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            playingService = null;
        }
    };

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Focus changes are ignored.
        }
    };

    /**
     * Loads the tapped related video in place. The position indexes relatedVideos directly, so the
     * adapter's copy must stay in the same order; a null list or an out-of-range position throws,
     * and the catch absorbs it.
     */
    public final ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            try {
                Video item = (Video) relatedVideos.get(position);
                loadVideo(item.url, item.thumbnail);
            } catch (Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
            }
        }
    };

    @Override
    public final ActivityPlayerPipBinding createBinding() {
        return ActivityPlayerPipBinding.inflate(getLayoutInflater());
    }

    /**
     * Reads the video extras, then creates the handlers and the progress ticker before the layout,
     * listeners, related list, service binding and first load. Because of this order, loadVideo
     * already has the notification from bindPlayingService and the handlers it posts to. The
     * result of isPipAllowed is not used here.
     */
    @Override
    public final void initViews() {
        try {
            LogEventLibs.trackActivityOpened("VideoPlayerPiP");
            instance = this;
            shouldEnterPip = false;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            videoUrl = getIntent().getStringExtra("KEY_VIDEO_URL");
            videoId = getIntent().getStringExtra("KEY_VIDEO_ID");
            videoName = getIntent().getStringExtra("KEY_VIDEO_NAME");
            videoDuration = getIntent().getStringExtra("KEY_VIDEO_DURATION");
            thumbUrl = getIntent().getStringExtra("KEY_VIDEO_THUMB");
            String listSearchJson = getIntent().getStringExtra("KEY_LIST_SEARCH");
            // Gson returns null for a null JSON string, so a missing list extra leaves
            // relatedVideos null.
            relatedVideos = new Gson().fromJson(listSearchJson, new TypeToken<List<Video>>() {
            }.getType());

            if (hideHandler == null) {
                hideHandler = new Handler(Looper.getMainLooper());
            }
            // Handler() binds to the calling thread's looper, which is the main thread here.
            uiHandler = new Handler();
            // Keeps the seekbar and current-time label in step with the player while uiHandler is
            // non-null. The seekbar uses milliseconds, and its maximum is refreshed on every tick
            // because the duration can change after preparation.
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        binding.playerControlPip.seekbarFullscreen.setMax((int) exoPlayer.getDuration());
                        binding.playerControlPip.seekbarFullscreen.setProgress((int) exoPlayer.getCurrentPosition());
                        if (uiHandler != null) {
                            // Reposts every 500 ms. The repost comes before the label update, so
                            // an exception from the label does not end the chain, but one from the
                            // seekbar lines above it does.
                            uiHandler.postDelayed(this, 500);
                        }
                        binding.playerControlPip.currentTimeTv.setText(Utils.formatHms(exoPlayer.getCurrentPosition()));
                    } catch (Exception e) {
                        androidx.media3.extractor.text.ttml.a_2.D(e);
                    }
                }
            };
            updateOrientationLayout();
            setupListeners();
            setupRelatedList();
            bindPlayingService();
            loadVideo(videoUrl, thumbUrl);
            isPipAllowed();
            // The null check keeps one receiver registered per activity; onDestroy removes it.
            if (hardwareReceiver == null) {
                hardwareReceiver = new HardwareReceiver(getBaseContext());
                hardwareReceiver.setPlayer(this);
                hardwareReceiver.registerEvent();
            }
            setClickListeners();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * The adapter receives a copy of relatedVideos, so a missing extra gives an empty list rather
     * than null. One adapter backs both the portrait and the landscape list, so both show the same
     * items.
     */
    public final void setupRelatedList() {
        ArrayList<Video> initialList = new ArrayList<>();
        if (relatedVideos != null) {
            initialList.addAll(relatedVideos);
        }

        relatedAdapter = new SearchAdapter(this, initialList, new PipCallbacks(this), preferences.isNightMode());
        binding.rvRelativeVideo.setAdapter(relatedAdapter);
        ItemClickSupport.from(binding.rvRelativeVideo).setOnItemClickListener(itemClickListener);
        binding.rvRelativeVideoLand.setAdapter(relatedAdapter);
        ItemClickSupport.from(binding.rvRelativeVideoLand).setOnItemClickListener(itemClickListener);
    }

    /**
     * Resets the player UI to a loading state with the poster, makes sure the player exists, then
     * resolves a playable link from the configured search client. A 25000 ms runnable is posted
     * first, and the non-"yt" success path removes it. Any exception in the UI reset is caught,
     * and the lookup still runs.
     */
    public final void fetchLink(String videoUrl, String posterUrl) {
        lastLinkRequestTime = System.currentTimeMillis();
        // Lets the first BUFFERING or READY of this load start playback even though loadVideo has
        // just paused.
        autoPlayPending = true;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable cancelRunnable = new PipUiRunnable(this, 1);
        handler.postDelayed(cancelRunnable, 25000);

        try {
            binding.playerControlPip.prLoading.setVisibility(View.VISIBLE);
            binding.playerControlPip.llError.setVisibility(View.GONE);

            binding.llInfo.setVisibility(View.GONE);
            binding.llInfoLand.setVisibility(View.GONE);

            binding.playerControlPip.rlNextVideo.setVisibility(View.GONE);
            binding.playerControlPip.currentTimeTv.setText("00:00");
            binding.playerControlPip.totalTimeTv.setText("00:00");
            binding.playerControlPip.seekbarFullscreen.setProgress(0);
            binding.rvRelativeVideo.scrollTo(0, 0);
            binding.rvRelativeVideoLand.scrollTo(0, 0);
            binding.playerControlPip.playerView.setVisibility(View.GONE);
            binding.playerControlPip.imgThumbVideo.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(this, posterUrl, binding.playerControlPip.imgThumbVideo);
            // initPlayer runs before the lookup finishes so the success callbacks can use
            // exoPlayer directly.
            initPlayer();
            if (hideRunnable == null) {
                hideRunnable = new PipUiRunnable(this, 2);
            }

        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

        // The search client string picks the branch below and is sent with every analytics event;
        // startTime lets the success events report the elapsed milliseconds as "cost".
        String from = Config_V1.getSearchClient(this);
        long startTime = System.currentTimeMillis();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("id", videoId);
            bundle.putString("name", videoName);
            bundle.putString("duration", videoDuration);
            FirebaseEventUtils.getInstance().logItemEvent(this, "GET_LINK", bundle);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        if (!from.equals("yt")) {
            ApiHelper.getLink(this, videoUrl, from, new GetLinkCallback() {
                @Override
                public void onSuccess(Video video) {
                    try {
                        VideoPlayerPiP.this.video = video;
                        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(VideoPlayerPiP.this).build();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VideoPlayerPiP.this, Util.getUserAgent(VideoPlayerPiP.this, getString(R.string.app_name)), bandwidthMeter);
                        // Only the first entry of videoStreams is played; an empty list throws
                        // here, and the surrounding catch absorbs the exception.
                        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(video.videoStreams.get(0).url));
                        exoPlayer.setMediaSource(mediaSource);
                        exoPlayer.prepare();

                        binding.llInfo.setVisibility(View.VISIBLE);
                        binding.llInfoLand.setVisibility(View.VISIBLE);
                        binding.tvVideoName.setText(video.name);
                        binding.tvVideoNameLand.setText(video.name);

                        // Cancels the 25000 ms runnable once a source has been set and the title
                        // shown.
                        handler.removeCallbacks(cancelRunnable);
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("from", from);
                            bundle.putString("id", video.id);
                            bundle.putString("name", video.name);
                            bundle.putString("duration", String.valueOf(video.duration));
                            long endTime = System.currentTimeMillis();
                            bundle.putString("cost", String.valueOf(endTime - startTime));
                            FirebaseEventUtils.getInstance().logItemEvent(VideoPlayerPiP.this, "GET_LINK_SUCCESS", bundle);
                        } catch (Exception e) {
                            FirebaseEventUtils.getInstance().logException(e);
                        }

                        String from = Config_V1.getSearchClient(VideoPlayerPiP.this);
                        LogEventLibs.trackGoalSuccess(video.id, from);
                    } catch (Exception e1) {
                        androidx.media3.extractor.text.ttml.a_2.D(e1);
                    }
                }

                @Override
                public void onError(Exception e) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", from);
                        bundle.putString("id", videoId);
                        bundle.putString("name", videoName);
                        bundle.putString("duration", videoDuration);
                        bundle.putString("exception", e.toString());
                        FirebaseEventUtils.getInstance().logItemEvent(VideoPlayerPiP.this, "GET_LINK_UNSUCCESS", bundle);
                    } catch (Exception e1) {
                        androidx.media3.extractor.text.ttml.a_2.D(e1);
                    }
                    String from = Config_V1.getSearchClient(VideoPlayerPiP.this);
                    LogEventLibs.trackGoalFailure(videoId, from);
                    // For the "archive" client, the exact message "There is no suitable video"
                    // shows the error string in both title rows.
                    if (from.equals("archive")) {
                        if (e.getMessage() != null && e.getMessage().equals("There is no suitable video")) {
                            binding.llInfo.setVisibility(View.VISIBLE);
                            binding.llInfoLand.setVisibility(View.VISIBLE);
                            binding.tvVideoName.setText(R.string.error);
                            binding.tvVideoNameLand.setText(R.string.error);
                        }
                    }
                    // The VPN or proxy dialog appears only while the activity is not finishing,
                    // for the "yt" client, and when a VPN or proxy is active.
                    if (!isFinishing()) {
                        if (from.equals("yt")) {
                            if (NetworkUtils.hasVpnOrProxy(VideoPlayerPiP.this)) {
                                VpnProxyAlertDialog dialog = new VpnProxyAlertDialog(VideoPlayerPiP.this);
                                dialog.show();
                            }
                        }
                    }
                }

                @Override
                public void onRecordException(Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            });
        } else {
            // LibHelper.checkInstance reports through initClassloader whether its loader is ready.
            // Only then is the link request built and executed; otherwise errorCallback receives a
            // new exception with the message "initClassloader failed".
            LibHelper.checkInstance(this, new LibHelper.APIServiceCallback() {
                @Override
                public void initClassloader(boolean z, Exception e) {
                    if (z) {
                        LibHelper.getLink(VideoPlayerPiP.this, videoUrl, new GetLinkAsync.GetLinkCallback() {
                            @Override
                            public void onSuccess(StreamInfoImpl info) {
                                // The stream info goes to streamCallback before the analytics, so
                                // a logging failure cannot stop playback setup.
                                streamCallback.accept(info, videoUrl);
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", from);
                                    bundle.putString("id", info.id);
                                    bundle.putString("name", info.name);
                                    bundle.putString("duration", String.valueOf(info.duration));
                                    long endTime = System.currentTimeMillis();
                                    bundle.putString("cost", String.valueOf(endTime - startTime));
                                    FirebaseEventUtils.getInstance().logItemEvent(VideoPlayerPiP.this, "GET_LINK_SUCCESS", bundle);
                                    LogEventLibs.trackGoalSuccess(videoId, from);
                                } catch (Exception e1) {
                                    androidx.media3.extractor.text.ttml.a_2.D(e1);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                // The error reaches errorCallback first; the analytics, the
                                // failure goal and the VPN check follow.
                                errorCallback.accept(e, videoUrl);
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", from);
                                    bundle.putString("id", videoId);
                                    bundle.putString("name", videoName);
                                    bundle.putString("duration", videoDuration);
                                    bundle.putString("exception", e.toString());
                                    FirebaseEventUtils.getInstance().logItemEvent(VideoPlayerPiP.this, "GET_LINK_UNSUCCESS", bundle);
                                } catch (Exception e1) {
                                    androidx.media3.extractor.text.ttml.a_2.D(e1);
                                }
                                androidx.media3.extractor.text.ttml.a_2.D(e);
                                LogEventLibs.trackGoalFailure(videoId, from);
                                if (!isFinishing()) {
                                    if (from.equals("yt")) {
                                        if (NetworkUtils.hasVpnOrProxy(VideoPlayerPiP.this)) {
                                            VpnProxyAlertDialog dialog = new VpnProxyAlertDialog(VideoPlayerPiP.this);
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }, true).execute();
                    } else {
                        errorCallback.accept(new Exception("initClassloader failed"), videoUrl);
                    }
                }

                @Override
                public void onRecordException(Exception e1) {
                    androidx.media3.extractor.text.ttml.a_2.D(e1);
                }
            });

        }
    }

    /**
     * Installs gesture, seekbar, retry, next-video and back handling. Both touch listeners tell
     * taps from drags with a 5-pixel threshold on each axis.
     */
    public final void setupListeners() {
        binding.playerControlPip.bgTransVideo.setOnChangeProgress(new PipCallbacks(this));
        binding.playerControlPip.bgTransVideo.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside fullscreen the listener declines the event, so bgTransVideo's own touch
                // and click handling runs; in fullscreen this listener consumes every event.
                if (!isFullscreen) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        binding.playerControlPip.bgTransVideo.onTouch(v, event);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        binding.playerControlPip.bgTransVideo.onTouch(v, event);
                        return true;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        float threshold = 5;
                        float deltaX = Math.abs(downX - upX);
                        float deltaY = Math.abs(downY - upY);

                        // Example: a touch down at (100,100) and up at (103,108) gives deltas of 3
                        // and 8. Since 8 exceeds 5, the gesture counts as a drag and goes to
                        // bgTransVideo instead of toggling the controls.
                        if (deltaX > threshold || deltaY > threshold) {
                            binding.playerControlPip.bgTransVideo.onTouch(v, event);
                            return true;
                        }
                        // Taps are ignored while the next-video panel or the loading spinner is
                        // showing.
                        if (binding.playerControlPip.rlNextVideo.getVisibility() == View.VISIBLE || binding.playerControlPip.prLoading.getVisibility() == View.VISIBLE) {
                            return true;
                        }

                        // An invisible control bar is shown with the 5000 ms auto-hide; any other
                        // state is set visible without scheduling a hide.
                        if (binding.playerControlPip.playerControlView.getVisibility() == View.INVISIBLE) {
                            showControls();
                        } else {
                            binding.playerControlPip.playerControlView.setVisibility(View.VISIBLE);
                        }
                        return true;
                }
                return true;
            }
        });

        // A tap on the control bar hides it, and drags go to bgTransVideo, with moves forwarded
        // only in fullscreen. Every event that leaves the switch through a break is also passed to
        // bgTransVideo once more at the end.
        binding.playerControlPip.playerControlView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        binding.playerControlPip.bgTransVideo.onTouch(v, event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Outside fullscreen, a move returns here without being forwarded.
                        if (!isFullscreen) {
                            return true;
                        }
                        binding.playerControlPip.bgTransVideo.onTouch(v, event);
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        float threshold = 5;
                        float deltaX = Math.abs(downX - upX);
                        float deltaY = Math.abs(downY - upY);

                        if (deltaX > threshold || deltaY > threshold) {
                            binding.playerControlPip.bgTransVideo.onTouch(v, event);
                            break;
                        }
                        // While the spinner is showing, a tap leaves the controls as they are.
                        if (binding.playerControlPip.prLoading.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        if (binding.playerControlPip.playerControlView.getVisibility() == View.VISIBLE) {
                            binding.playerControlPip.playerControlView.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
                binding.playerControlPip.bgTransVideo.onTouch(v, event);
                return true;
            }
        });

        binding.playerControlPip.seekbarFullscreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    runOnUiThread(new PipUiRunnable(VideoPlayerPiP.this, 5));
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress ticks and the pending auto-hide so neither interferes with
                // the drag; seekTo restarts both.
                try {
                    stopProgressUpdates();
                    hideHandler.removeCallbacks(hideRunnable);
                    seeking = true;
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                runOnUiThread(new PipSeekRunnable(VideoPlayerPiP.this, seekBar));
            }
        });
        binding.playerControlPip.btnRetry.setOnClickListener(new PipClickListener(this, 14));
        binding.playerControlPip.llError.setOnClickListener(new PlayerControlClickListener(6));
        binding.playerControlPip.bgNextView.setOnClickListener(new PlayerControlClickListener(6));
        binding.playerControlPip.rlWaitNextVideo.setOnClickListener(new PipClickListener(this, 15));
        // API 33 and above use the platform back-invoked dispatcher at default priority; older
        // versions use an AndroidX callback, bound to this activity's lifecycle, that calls
        // handleBack.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new PipBackCallback(this));
        } else {
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    VideoPlayerPiP.this.handleBack();
                }
            });
        }
    }

    /**
     * Starts the service as well as binding it, so the service keeps running apart from the
     * binding; flag 1 is Context.BIND_AUTO_CREATE. Errors from start or bind are caught, and the
     * notification is initialised either way.
     */
    public final void bindPlayingService() {
        playingNotification = new VideoPlayingNotificationImpl24();
        final Intent intent = new Intent(this, VideoPlayingService.class);
        try {
            startService(intent);
            bindService(intent, this.serviceConnection, 1);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        playingNotification.init(this);
    }

    /**
     * Entry point for every video change, from initViews and related-item taps. It checks the
     * network asynchronously and calls restartPlayback on MusicPlayerRemote when that reports
     * playing. It then pauses the current video, which clears autoPlayPending, stores the new URL
     * and thumbnail, takes videoId from the URL's file name and fetches the link, which sets
     * autoPlayPending again.
     */
    public final void loadVideo(String url, String thumb) {
        try {
            NetworkUtils.checkNetworkAsync(this, new PipCallbacks(this));
            if (MusicPlayerRemote.isPlaying()) {
                MusicPlayerRemote.restartPlayback();
            }
            pausePlayback();
            videoUrl = url;
            thumbUrl = thumb;
            videoId = UrlUtils.extractFileName(videoUrl);
            fetchLink(url, thumb);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * The first argument, 1000, is the minimum buffered duration in milliseconds before adaptive
     * selection may switch to a higher quality; the other three are Media3's defaults.
     */
    private DefaultTrackSelector initializeTrackSelector() {
        return new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory(1000,
                AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS,
                AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION));
    }

    /**
     * Logs a play event on every call, builds the shared player and its helpers only when none
     * exists, then binds the views and the state listener to the current player.
     */
    public final void initPlayer() {
        String from = Config_V1.getSearchClient(this);

        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("id", videoId);
            bundle.putString("name", videoName);
            bundle.putString("duration", String.valueOf(videoDuration));
            FirebaseEventUtils.getInstance().logItemEvent(this, "USER_PLAY_ONLINE", bundle);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

        // Sends videoId under "id" and the client under "s"; any failure while building or
        // queueing the event is ignored.
        String userId = videoId;
        try {
            JSONObject payload = new JSONObject();
            payload.put("id", userId);
            payload.put("s", from);
            Event event = new Event("po", payload);
            LogEventLibs.enqueue(event);
        } catch (Exception e) {
        }

        // trackSelector, loadControl, playbackResolver, audioReactor and mediaSessionManager are
        // created only in this block, together with a new player.
        if (exoPlayer == null) {

            trackSelector = initializeTrackSelector();
            loadControl = initializeLoadControl();
            PlayerDataSource dataSource = new PlayerDataSource(this, new DefaultBandwidthMeter.Builder(this).build());
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            renderersFactory.setEnableDecoderFallback(true);
            playbackResolver = new VideoPlaybackResolver(this, dataSource, new VideoPlaybackResolver.QualityResolver() {
                // Picks the index of the stream to play from the preferred resolution and format.
                // Without shared preferences the preference is the best-resolution key. A non-null
                // resolution limit replaces the preference when the preference is that key or when
                // the limit compares lower than or equal to it. An empty list returns -1, the best
                // key returns 0 after sorting, and any other preference goes through the search
                // below.
                @Override
                public int getDefaultResolutionIndex(ArrayList<VideoStreamImpl> videos) {
                    Context context = VideoPlayerPiP.this;
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String resolution;
                    if (sharedPreferences != null) {
                        resolution = sharedPreferences.getString(context.getString(R.string.default_resolution_key),
                                context.getString(R.string.default_resolution_value));
                    } else {
                        resolution = context.getString(R.string.best_resolution_key);
                    }
                    String resolutionLimit = ListHelper.getResolutionLimit(context);
                    if (resolutionLimit != null && (resolution.equals(context.getString(R.string.best_resolution_key))
                            || ListHelper.compareVideoStreamResolution(resolutionLimit, resolution) < 1)) {
                        resolution = resolutionLimit;
                    }
                    final MediaFormat defaultFormat = ListHelper.getDefaultFormat(context,
                            R.string.default_video_format_key, R.string.default_video_format_value);
                    String bestResolutionKey = context.getString(R.string.best_resolution_key);
                    if (videos.isEmpty()) {
                        return -1;
                    }
                    // Sorts the caller's list in place with the reversed comparator, so the
                    // returned index refers to the sorted order.
                    Collections.sort(videos, new androidx.core.provider.a_2(20).reversed());
                    if (!resolution.equals(bestResolutionKey)) {
                        // Compare resolutions without their frame rate suffix, e.g. "720p60" -> "720p".
                        String resolutionNoRefresh = resolution.replaceAll("p\\d+$", "p");
                        // Candidates in order of priority: exact resolution in the default format,
                        // same base resolution in the default format, exact resolution in any
                        // format, base resolution in any format, and the first stream below the
                        // base resolution.
                        int formatAndResolutionIndex = -1;
                        int formatAndBaseIndex = -1;
                        int resolutionIndex = -1;
                        int baseResolutionIndex = -1;
                        int lowerResolutionIndex = -1;
                        for (int i = 0; i < videos.size(); i++) {
                            VideoStreamImpl stream = videos.get(i);
                            MediaFormat format;
                            // Without a default format, format stays null and so equals
                            // defaultFormat, which turns the two format-bound checks into plain
                            // resolution checks.
                            if (defaultFormat == null) {
                                format = null;
                            } else {
                                format = MissionRecoveryInfo.getMediaFormat(stream.getFormatId(), stream.mediaFormat.name);
                            }
                            String streamResolution = stream.resolution;
                            String streamBase = streamResolution.replaceAll("p\\d+$", "p");
                            // The two format-bound indexes keep the last match in the sorted list,
                            // while the other three keep the first because of their -1 guards.
                            if (format == defaultFormat && streamResolution.equals(resolution)) {
                                formatAndResolutionIndex = i;
                            }
                            if (format == defaultFormat && streamBase.equals(resolutionNoRefresh)) {
                                formatAndBaseIndex = i;
                            }
                            if (resolutionIndex == -1 && streamResolution.equals(resolution)) {
                                resolutionIndex = i;
                            }
                            if (baseResolutionIndex == -1 && streamBase.equals(resolutionNoRefresh)) {
                                baseResolutionIndex = i;
                            }
                            if (lowerResolutionIndex == -1 && ListHelper.compareVideoStreamResolution(streamBase, resolutionNoRefresh) < 0) {
                                lowerResolutionIndex = i;
                            }
                        }
                        // Example: the preference "720p60" gives the base "720p". For sorted
                        // streams 1080p, 720p and 480p, with 720p in the default format, no stream
                        // is exactly "720p60", so formatAndBaseIndex 1 is returned. With no 720p
                        // stream at all, the first stream comparing below 720p is used, here 480p
                        // at index 2.
                        int index = formatAndResolutionIndex;
                        if (index == -1) {
                            if (formatAndBaseIndex != -1) {
                                index = formatAndBaseIndex;
                            } else if (resolutionIndex != -1) {
                                index = resolutionIndex;
                            } else if (baseResolutionIndex != -1) {
                                index = baseResolutionIndex;
                            } else {
                                index = lowerResolutionIndex;
                            }
                        }
                        if (index != -1) {
                            return index;
                        }
                    }
                    // Reached for the best key or when no candidate matched, so the first stream
                    // after sorting is played.
                    return 0;
                }
            });

            ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
            builder.setTrackSelector(trackSelector);
            builder.setLoadControl(loadControl);
            exoPlayer = builder.build();
            // The player starts paused; playback begins only through startPlayback or play.
            exoPlayer.setPlayWhenReady(false);
            // Inexact seeking snaps to the nearest sync frame, which resolves faster; otherwise
            // seeks land on the exact position.
            final boolean preferInexactSeek = PlayerHelper.preferInexactSeek(this);
            final SeekParameters parameters =
                    preferInexactSeek ? SeekParameters.CLOSEST_SYNC : SeekParameters.EXACT;

            exoPlayer.setSeekParameters(parameters);
            // Network wake mode keeps the CPU and Wi-Fi awake during playback, and noisy-audio
            // handling pauses the player when headphones are unplugged.
            exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK);
            exoPlayer.setHandleAudioBecomingNoisy(true);
            audioReactor = new AudioReactor(this, exoPlayer);
            // Media session play, pause, seek and close go through the same methods as the
            // on-screen controls, so isPlaying and the notification stay in step.
            mediaSessionManager = new MediaSessionManager(this, exoPlayer, new MediaSessionManager.Listener() {
                @Override
                public void onPause() {
                    pausePlayback();
                }

                @Override
                public void onPlay() {
                    startPlayback();
                }

                @Override
                public void onSeek(long positionMs) {
                    VideoPlayerPiP.seekTo(VideoPlayerPiP.this, positionMs);
                }

                @Override
                public void onClose() {
                    finishAndRemoveTask();
                }
            });

        }

        binding.playerControlPip.playerView.setPlayer(exoPlayer);
        DefaultTrackSelector selector = trackSelector;
        DefaultTrackSelector.Parameters.Builder parametersBuilder = selector.buildUponParameters();
        selector.setParameters(parametersBuilder);

        binding.playerControlPip.bgTransVideo.setPlayerVideo(exoPlayer);

        // Removing the listener before adding it keeps playerListener registered once, even though
        // initPlayer runs for every loaded video.
        exoPlayer.removeListener(playerListener);
        exoPlayer.addListener(playerListener);
    }

    private DefaultLoadControl initializeLoadControl() {
        // Buffers at least 32768 ms and at most 65536 ms, and starts playback after 1024 ms, both
        // at first and after a rebuffer. The -1 byte target lets the size be derived from the
        // selected tracks, and time thresholds take priority over size. The allocator trims memory
        // on reset and hands out 16-byte segments.
        return new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 16))
                .setBufferDurationsMs(
                        32768,
                        65536,
                        1024,
                        1024
                )
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build();
    }

    /**
     * Hides the next-video panel and seeks to the start; the READY that follows clears ended, so a
     * later end acts again.
     */
    public final void replay() {
        binding.playerControlPip.rlNextVideo.setVisibility(View.GONE);
        if (exoPlayer != null) {
            exoPlayer.seekTo(0L);
        }
    }

    /**
     * Order of decisions: fullscreen is exited first; with KEY_002 false the task finishes; while
     * playing outside PiP, the activity enters PiP if AppOps allows it and otherwise finishes;
     * while already in PiP, nothing happens; when not playing, the task finishes.
     */
    public final void handleBack() {
        if (isFullscreen) {
            exitFullscreen();
            return;
        }
        if (!preferences.sharedPreferences.getBoolean("KEY_002", true)) {
            finishAndRemoveTask();
            return;
        }

        if (isPlaying) {
            if (!isInPictureInPictureMode()) {

                if (isPipAllowed()) {
                    enterPip();
                } else {
                    finishAndRemoveTask();
                }
            }
        } else {
            finishAndRemoveTask();
        }
    }

    /**
     * Restores the orientation layout, lets the system choose orientation again, resets the start
     * margin of nextBtn and brings back the system bars, which can then be revealed by swipe.
     */
    public final void exitFullscreen() {
        updateOrientationLayout();
        isFullscreen = false;
        binding.playerControlPip.fullScreenImage.setSelected(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = binding.playerControlPip.nextBtn.getLayoutParams();
        // The cast requires nextBtn to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
        final int defaultPadding = (int) getResources().getDimension(R.dimen.size_20);
        lp.setMarginStart(defaultPadding);
        binding.playerControlPip.nextBtn.setLayoutParams(lp);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE);
        windowInsetsController.show(WindowInsetsCompat.Type.systemBars());

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams layoutEx = window.getAttributes();
        // A brightness of -1 hands screen brightness back to the user's system setting.
        layoutEx.screenBrightness = -1.0f;
        window.setAttributes(layoutEx);
    }

    /**
     * Removing before posting keeps a single pending hide, however often the controls are shown.
     */
    public final void showControls() {
        try {
            binding.playerControlPip.playerControlView.setVisibility(View.VISIBLE);
            hideHandler.removeCallbacks(hideRunnable);
            hideHandler.postDelayed(hideRunnable, 5000);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Counterpart of onStartTrackingTouch: restarts the progress ticks after 1000 ms and the
     * auto-hide after 5000 ms, clears seeking, then shows the spinner and hides the controls
     * before seeking the shared player. uiHandler may be null after stopProgressUpdates, so a
     * main-looper handler is created when needed.
     */
    public static void seekTo(VideoPlayerPiP player, long time) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            if (player.uiHandler == null) {
                player.uiHandler = new Handler(mainLooper);
            }
            player.uiHandler.postDelayed(player.progressRunnable, 1000);
        }
        player.hideHandler.postDelayed(player.hideRunnable, 5000);
        player.seeking = false;
        player.binding.playerControlPip.prLoading.setVisibility(View.VISIBLE);
        player.binding.playerControlPip.playerControlView.setVisibility(View.GONE);
        exoPlayer.seekTo(time);
    }

    /**
     * Asks AppOps whether this app may use picture-in-picture. Below API 29 the mode is 0, which
     * equals MODE_ALLOWED, so the result is true; a null AppOpsManager gives false on any version.
     */
    public final boolean isPipAllowed() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return false;
        }
        final int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName())
                : 0;
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Returns without entering PiP when the application's isAdDisabled flag is set, and otherwise
     * posts PipUiRunnable(4) to the UI thread. It is reached from handleBack, from onResume when
     * shouldEnterPip is true, and from onUserLeaveHint.
     */
    public final void enterPip() {
        if (AppApplication.getInstance().isAdDisabled) {
            return;
        }
        runOnUiThread(new PipUiRunnable(this, 4));
    }

    /**
     * Runs on BUFFERING while playing or while a new load is pending, and sets play-when-ready
     * without the audio-focus request that startPlayback makes.
     */
    public static void play(VideoPlayerPiP player) {
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // The spinner stays until the READY branch hides it.
        player.binding.playerControlPip.prLoading.setVisibility(View.VISIBLE);
        if (player.binding.playerControlPip.playerControlView.getVisibility() == View.VISIBLE) {
            player.binding.playerControlPip.playerControlView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setting uiHandler to null both cancels the pending tick and stops progressRunnable from
     * rescheduling itself, so anything that restarts the ticks must create a new handler.
     */
    public final void stopProgressUpdates() {
        if (uiHandler != null) {
            uiHandler.removeCallbacks(progressRunnable);
            uiHandler = null;
        }
    }

    /**
     * Replaces the PiP window's actions with one button whose tap broadcasts "media_control" with
     * control_type "com.videoPLayerPip.togglepause"; the receiver registered on entering PiP turns
     * this into a pause or a start. The request code and intent are the same on every call, so the
     * same PendingIntent is reused.
     */
    public static void updatePipAction(VideoPlayerPiP player, int iconRes, String title) {
        try {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            Intent vp = new Intent("media_control").putExtra("control_type", "com.videoPLayerPip.togglepause");
            final PendingIntent pi = PendingIntent.getBroadcast(player, 240, vp, PendingIntent.FLAG_IMMUTABLE);
            Icon icon = Icon.createWithResource(player, iconRes);
            RemoteAction action = new RemoteAction(icon, title,
                    title, pi);
            actions.add(action);
            player.pipParamsBuilder.setActions(actions);
            player.setPictureInPictureParams(player.pipParamsBuilder.build());

        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Requests permanent audio focus for the music stream. Only a granted request sets isPlaying
     * and play-when-ready; the media session and notification are refreshed either way, so a
     * denied request leaves the play state unchanged.
     */
    public final void startPlayback() {
        try {
            if (audioManager == null)
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                isPlaying = true;
                if (exoPlayer != null)
                    exoPlayer.setPlayWhenReady(true);
            }
            updateMediaSession();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Clearing autoPlayPending here stops a load that is still in progress from starting itself on
     * its first READY.
     */
    public final void pausePlayback() {
        try {
            isPlaying = false;
            autoPlayPending = false;
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(false);
            updateMediaSession();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Static, so callers without a reference can pause the current activity; it does nothing
     * unless a player exists and isPlaying is true.
     */
    public static void pauseIfPlaying() {
        try {
            if (exoPlayer != null && isPlaying) {
                instance.pausePlayback();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    public final void setClickListeners() {
        binding.playerControlPip.playPauseBtn.setOnClickListener(new PipClickListener(this, 0));
        binding.playerControlPip.rlNextVideo.setOnClickListener(new PipClickListener(this, 3));
        binding.playerControlPip.imgRepeatVideo.setOnClickListener(new PipClickListener(this, 4));
        binding.playerControlPip.txtCancelNext.setOnClickListener(new PipClickListener(this, 5));
        binding.playerControlPip.nextBtn.setOnClickListener(new PipClickListener(this, 6));
        binding.imgDownload.setOnClickListener(new PipClickListener(this, 7));
        binding.imgDownloadLand.setOnClickListener(new PipClickListener(this, 8));
        binding.playerControlPip.bgTransVideo.setOnClickListener(new PipClickListener(this, 9));
        binding.playerControlPip.fullScreenImage.setOnClickListener(new PipClickListener(this, 10));
        binding.playerControlPip.hidePlayerBtn.setOnClickListener(new PipClickListener(this, 11));
        binding.llTitle.setOnClickListener(new PipClickListener(this, 1));
        binding.llTitleLand.setOnClickListener(new PipClickListener(this, 2));
    }

    /**
     * Pushes the title, uploader and duration to the media session, then refreshes the
     * notification. When both video and streamInfo are set, streamInfo is applied second and wins;
     * the streamInfo branch reports 0 as the duration when there is no player.
     */
    public final void updateMediaSession() {
        if (video != null) {
            mediaSessionManager.setMetadata(video.name, video.uploaderName, exoPlayer.getDuration());
        }
        if (streamInfo != null) {
            final long duration = exoPlayer != null ? exoPlayer.getDuration() : 0;
            mediaSessionManager.setMetadata(streamInfo.name, streamInfo.uploaderName, duration);
        }

        if (playingNotification != null) {
            playingNotification.updateNotification();
        }
    }

    /**
     * Releases the shared player and sets exoPlayer to null, so the next initPlayer builds a new
     * one. The progress ticks stop, the audio reactor and media session are disposed, and the
     * notification is stopped; any exception along the way skips the remaining steps.
     */
    public final void releasePlayer() {
        try {
            if (exoPlayer != null) {
                exoPlayer.removeListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                    }
                });
                exoPlayer.release();
                exoPlayer.stop();
                exoPlayer = null;
            }
            stopProgressUpdates();
            if (audioReactor != null) {
                audioReactor.dispose();
            }
            if (mediaSessionManager != null) {
                mediaSessionManager.dispose();
            }
            playingNotification.stop();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }


    /**
     * Sets the resolved stream on the player, then shows its title in both layouts and refreshes
     * the media session. A resolver failure is logged and the title is still shown.
     */
    public final void loadStream(StreamInfoImpl info) {
        try {
            if (exoPlayer != null) {
                try {
                    // If the resolver returns null, prepare still runs on whatever source the
                    // player already holds.
                    final MediaSource streamSource = playbackResolver.resolve(info);
                    if (streamSource != null) {
                        exoPlayer.setMediaSource(streamSource);
                    }
                    exoPlayer.prepare();
                } catch (Exception e) {
                    FirebaseEventUtils.getInstance().logException(e);
                }
            }

            streamInfo = info;
            binding.llInfo.setVisibility(View.VISIBLE);
            binding.llInfoLand.setVisibility(View.VISIBLE);
            if (streamInfo != null) {
                binding.imgExpand.setVisibility(View.GONE);
                binding.imgExpandLand.setVisibility(View.GONE);
                ViewUtils.rotateView(binding.imgExpand, 0, 0f);
                ViewUtils.rotateView(binding.imgExpandLand, 0, 0f);
                binding.tvVideoName.setTextColor(ContextCompat.getColor(this, R.color.float_transparent));
                binding.tvVideoNameLand.setTextColor(ContextCompat.getColor(this, R.color.float_transparent));
                binding.tvVideoName.setMaxLines(10);
                binding.tvVideoNameLand.setMaxLines(10);
                binding.tvVideoName.setText(streamInfo.name);
                binding.tvVideoNameLand.setText(streamInfo.name);

                // PipUiRunnable(0) is posted to run 10 ms later on the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable task = new PipUiRunnable(this, 0);
                handler.postDelayed(task, 10);

            }

            updateMediaSession();

        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Chooses the portrait or the landscape container from the is_landscape resource, which
     * Android resolves for the current configuration.
     */
    public final void updateOrientationLayout() {
        if (getResources().getBoolean(R.bool.is_landscape)) {
            binding.llPortrait.setVisibility(View.GONE);
            binding.llLand.setVisibility(View.VISIBLE);
        } else {
            binding.llPortrait.setVisibility(View.VISIBLE);
            binding.llLand.setVisibility(View.GONE);
        }
    }

    /**
     * The layout is swapped only outside PiP and fullscreen, since both hide or control these
     * containers themselves.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isInPictureInPictureMode() && !isFullscreen) {
            updateOrientationLayout();
        }
    }

    /**
     * Tears down in dependency order: cancel the notification, detach and unbind the service,
     * unregister both receivers, clear keep-screen-on and release the player; each group has its
     * own catch so a failure does not skip the next.
     */
    @Override
    public final void onDestroy() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(44);

        try {
            if (playingService != null) {
                playingService.setListener(null);
            }
            // Unbinding throws if the service was never bound; the catch lets the rest of teardown
            // run.
            unbindService(this.serviceConnection);
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }

        try {
            if (pipControlReceiver != null) {
                unregisterReceiver(pipControlReceiver);
                pipControlReceiver = null;
            }

            if (hardwareReceiver != null) {
                hardwareReceiver.removeEvent();
                hardwareReceiver = null;
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            releasePlayer();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        // The KEY_SHOW_RATE_APP broadcast is sent on every destroy, after instance is cleared.
        instance = null;
        sendBroadcast(new Intent("KEY_SHOW_RATE_APP"));
        super.onDestroy();
    }

    /**
     * Handles action intents delivered to the running activity: the toggle flips the state
     * according to isPlaying, quit finishes the task, and intents without an action are ignored.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;

        if (intent.getAction().equals("com.videoPLayerPip.togglepause")) {
            if (isPlaying) {
                pausePlayback();
            } else {
                startPlayback();
            }
        } else if (intent.getAction().equals("com.videoPLayerPip.skip")) {
            // Skipping is not handled here.
        } else if (intent.getAction().equals("com.videoPLayerPip.quitvideo")) {
            finishAndRemoveTask();
        }
    }

    /**
     * Entering PiP hides everything except the video and registers the control receiver; leaving
     * PiP removes the receiver and either restores the layout or finishes.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPiPMode) {
        super.onPictureInPictureModeChanged(isInPiPMode);
        try {
            inPictureInPicture = isInPiPMode;
            if (!isInPiPMode) {
                // If PiP ends while the activity is stopped, the task is finished instead of
                // restoring the layout.
                if (stopped) {
                    finishAndRemoveTask();
                } else {
                    updateOrientationLayout();
                }
                if (pipControlReceiver != null) {
                    unregisterReceiver(pipControlReceiver);
                    pipControlReceiver = null;
                }
            } else {
                binding.llPortrait.setVisibility(View.GONE);
                binding.llLand.setVisibility(View.GONE);
                binding.playerControlPip.playerControlView.setVisibility(View.GONE);
                pipControlReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent == null || !"media_control".equals(intent.getAction()) || exoPlayer == null) {
                            return;
                        }
                        String controlType = intent.getStringExtra("control_type");
                        if (controlType != null) {
                            if (controlType.equals("com.videoPLayerPip.togglepause")) {
                                if (isPlaying) {
                                    pausePlayback();
                                } else {
                                    startPlayback();
                                }
                            }
                        }
                    }
                };
                // Registered exported for "media_control"; it exists only while in PiP and is
                // removed on leaving PiP or in onDestroy.
                ContextCompat.registerReceiver(this, pipControlReceiver, new IntentFilter("media_control"), ContextCompat.RECEIVER_EXPORTED);
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // Only a player that is not playing updates the flag, setting isPlaying to false and
            // the button to its play state; a playing player leaves isPlaying unchanged.
            if (exoPlayer != null && !exoPlayer.isPlaying()) {
                isPlaying = exoPlayer.isPlaying();
                binding.playerControlPip.playPauseBtn.setSelected(!isPlaying);
            }
            stopped = false;
            // A pending shouldEnterPip request re-enters PiP once the activity is in front again.
            if (shouldEnterPip) {
                enterPip();
            }
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * On leaving through Home or a similar action, landscape is reset through exitFullscreen
     * first, then PiP is requested unless the activity is already in it.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullscreen();
        }
        if (!inPictureInPicture) {
            enterPip();
        }
    }

    /**
     * Drives the UI from player events: video size, play-state button and PiP action, the load and
     * end states, and error analytics.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            // Only PiP with isAdDisabled false reacts, posting PipUiRunnable(3); fullscreen alone
            // just records the size.
            if (isFullscreen || inPictureInPicture) {
                if (inPictureInPicture) {
                    if (!AppApplication.getInstance().isAdDisabled) {
                        runOnUiThread(new PipUiRunnable(VideoPlayerPiP.this, 3));
                    }
                }
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // A selected button means paused: it is selected whenever playback stops.
            binding.playerControlPip.playPauseBtn.setSelected(!isPlaying);
            if (!inPictureInPicture) {
                return;
            }
            if (isPlaying) {
                VideoPlayerPiP.updatePipAction(VideoPlayerPiP.this, R.drawable.ic_pause_white, getString(R.string.pause));
            } else {
                // A paused player shows the play icon, titled with the view string.
                VideoPlayerPiP.updatePipAction(VideoPlayerPiP.this, R.drawable.ic_play_white, getString(R.string.view));
            }
        }

        // IDLE is ignored. BUFFERING and READY start playback only while playing or for a new
        // load, READY swaps the thumbnail for the video and restarts progress ticks, and ENDED
        // acts once per playthrough.
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_IDLE) return;
            try {
                if (state == Player.STATE_BUFFERING) {
                    // Example: right after fetchLink, isPlaying is false but autoPlayPending is
                    // true, so the first BUFFERING calls play. After a user pause both are false,
                    // and buffering leaves playback off.
                    if (isPlaying || autoPlayPending) {
                        VideoPlayerPiP.play(VideoPlayerPiP.this);
                    }
                } else if (state == Player.STATE_READY) {
                    ended = false;
                    // autoPlayPending is used up on the first READY, so later READY states, such
                    // as after a seek, start playback only when isPlaying is true.
                    if (isPlaying || autoPlayPending) {
                        autoPlayPending = false;
                        startPlayback();
                    }
                    if (binding.playerControlPip.prLoading.getVisibility() == View.VISIBLE) {
                        binding.playerControlPip.prLoading.setVisibility(View.GONE);
                    }

                    binding.playerControlPip.imgThumbVideo.setVisibility(View.GONE);
                    binding.playerControlPip.playerView.setVisibility(View.VISIBLE);

                    binding.playerControlPip.hidePlayerBtn.setVisibility(View.VISIBLE);
                    binding.playerControlPip.fullScreenImage.setVisibility(View.VISIBLE);

                    binding.playerControlPip.totalTimeTv.setText(Utils.formatHms(exoPlayer.getDuration()));
                    // Stopping before reposting keeps a single tick chain; the first tick comes
                    // 1000 ms later.
                    stopProgressUpdates();
                    Looper looper = Looper.getMainLooper();
                    if (looper != null) {
                        if (uiHandler == null)
                            uiHandler = new Handler(looper);
                        uiHandler.postDelayed(progressRunnable, 1_000);
                    }
                    updateMediaSession();
                } else if (state == Player.STATE_ENDED) {
                    if (!ended) {
                        ended = true;
                        // With KEY_001 false, the next-video panel appears without its cancel text
                        // and with the wait spinner invisible; otherwise the video replays from
                        // the start, in or out of PiP.
                        if (!preferences.sharedPreferences.getBoolean("KEY_001", true)) {
                            binding.playerControlPip.rlNextVideo.setVisibility(View.VISIBLE);
                            binding.playerControlPip.txtCancelNext.setVisibility(View.GONE);
                            binding.playerControlPip.prWaitNext.setVisibility(View.INVISIBLE);
                        } else {
                            if (inPictureInPicture) {
                                replay();
                            } else {
                                replay();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                androidx.media3.extractor.text.ttml.a_2.D(e);
            }

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Errors are logged only for the "yt" client; for other clients this method takes no
            // action.
            String from = Config_V1.getSearchClient(VideoPlayerPiP.this);
            if (from.equals("yt")) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    bundle.putString("id", videoId);
                    bundle.putString("name", videoName);
                    bundle.putString("duration", String.valueOf(videoDuration));
                    bundle.putString("exception", error.getMessage());
                    FirebaseEventUtils.getInstance().logItemEvent(VideoPlayerPiP.this, "PLAY_ONLINE_ERROR", bundle);
                } catch (Exception e) {
                    androidx.media3.extractor.text.ttml.a_2.D(e);
                }
                FirebaseEventUtils.getInstance().logException(error);
                String errorMessage = error.getMessage() == null ? "" : error.getMessage();
                // Example: a 72-character message is cut to its first 50 characters before
                // trackPageEvent.
                if (errorMessage.length() > 50) {
                    errorMessage = errorMessage.substring(0, 50);
                }
                LogEventLibs.trackPageEvent(videoId, from, errorMessage);
            }
        }

    };

}
