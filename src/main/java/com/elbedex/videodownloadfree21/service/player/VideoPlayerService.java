/*
 * Runs a floating video player as a bound service. PlayerBinder.load hands a page link to
 * playVideo, which builds the overlay windows on first use and calls fetchLink; fetchLink builds
 * the player once and asks a link helper for stream URLs, and prepareMedia later merges two
 * progressive sources for them. onPlaybackStateChanged switches between the loading and ready
 * views and starts a progress loop, while touch listeners drag the mini window and toggle
 * controls. isActive gates most UI methods, most entry points lock on the service instance, and
 * stopPlayer or stopWithKeep release the player, remove every window and stop the service.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.view.d2_2;
import androidx.core.widget.NestedScrollView;
import androidx.media3.exoplayer.c1_2;
import androidx.media3.exoplayer.h0_2;
import androidx.media3.exoplayer.i0_2;
import androidx.media3.exoplayer.m0_2;
import androidx.media3.session.l0_2;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.t_2;

import com.elbedex.videodownloadfree21.AppApplication;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.ResizeTask;
import com.elbedex.videodownloadfree21.core.alertdialog.MoreLayoutClickListener;
import com.elbedex.videodownloadfree21.core.alertdialog.PlaylistClickListener;
import com.elbedex.videodownloadfree21.core.search.adapter.SearchAdapter;
import com.elbedex.videodownloadfree21.service.music.MusicController;
import com.elbedex.videodownloadfree21.service.player.listener.HardwareReceiver;
import com.elbedex.videodownloadfree21.widget.MovingButton;
import com.elbedex.videodownloadfree21.widget.draggable.DraggableView;
import com.google.gson.Gson;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.lib.core.LibHelper;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import actions.FullscreenClickListener;
import clicks.MoreClickListener;
import compat.ContextUtils;
import datasource.DataSourceProvider;
import drm.AfterFullscreenTask;
import drm.SessionManager;
import drm.SessionManagerFactory;
import drm.StandardSessionManager;
import extractor.ExtractorSet;
import mediasource.ExtractorProvider;
import mediasource.MergedSource;
import mediasource.ProgressiveSource;
import mediautil.Checks;
import mediautil.PlatformUtil;
import network.BandwidthSampler;
import network.ConnectionLevel;
import network.ConnectionMonitor;
import network.NetworkNotifier;
import notification.MediaNotificationStyle;
import playersupport.ConnectionQualityListener;
import playersupport.DraggableCallback;
import playersupport.ImageUpdateTask;
import playersupport.LinkCallback;
import playersupport.PendingWork;
import playersupport.PlayerEventListener;
import schedule.RestoreTask;
import settings.ThemeSettings;
import stream.StreamHolder;
import stream.StreamLinks;
import tasks.ImageTask;
import trackselection.AdaptiveSelection;
import trackselection.VideoTrackSelector;
import upstream.BufferAllocator;
import upstream.RetryPolicy;
import upstream.TransferMonitor;
import recycler.ItemClickSupport;
import utils.EventTracker;
import utils.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.function.BiConsumer;

/**
 * Implements the touch listener used by the mini window, the hardware-event callbacks from the
 * static receiver, and the player listener that fetchLink registers on the player, which delivers
 * onPlaybackStateChanged.
 */
@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayerService extends Service implements View.OnTouchListener, HardwareReceiver.HardwareListener,
        androidx.media3.common.o_2.c_2 {
    /**
     * Obtained in onCreate; it hosts the three windows this service adds: overlayView, miniView
     * and movingButton.
     */
    public WindowManager windowManager;
    /**
     * A 1x1 overlay window that createOverlayViews adds only to carry a back-key listener.
     */
    public MovingButton movingButton;
    /**
     * Written by playVideo on every call, before the same-URL check, so they always describe the
     * latest request; videoDuration holds the int duration as text.
     */
    public String videoId, videoName, videoDuration;
    @NonNull
    public androidx.media3.exoplayer.j_2 loadControl;
    @NonNull
    public VideoTrackSelector trackSelector;
    /**
     * Returned by onBind; it holds the service only through a weak reference.
     */
    public final PlayerBinder binder = new PlayerBinder(this);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * isActive turns true at the end of playVideo and false in stopPlayer, stopWithKeep and
     * onDestroy. keepService is written by stopWithKeep and read by onDestroy, and fullscreen is
     * cleared by exitFullscreen.
     */
    public boolean isMinimized = false, isActive = false, keepService = false, fullscreen = false;
    /**
     * Raw touch point at ACTION_DOWN; onTouch measures drag distance from it.
     */
    public float touchStartX, touchStartY;
    public boolean moved;
    /**
     * Mini window position at ACTION_DOWN; each drag offset is added to these values rather than
     * to the current position.
     */
    public int initialX, initialY;
    public AudioManager audioManager;
    /**
     * Consulted in onTouch before the drag logic; if it reports an event as handled, the drag code
     * is skipped.
     */
    public final GestureDetector gestureDetector = new GestureDetector(new GestureListener());
    /**
     * True from fetchLink until the player first reports state 3, which clears it.
     */
    public boolean loading;

    /**
     * Pauses only on permanent or transient focus loss, and only while something is playing; every
     * other focus change is ignored, so playback does not resume when focus comes back.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        if (isActive && this.player != null) {
            if (isPlayingNow()) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    pausePlayback();
                }
            }
        }
    };

    /**
     * Built lazily in fetchLink and set to null again in releasePlayer, so it is null between two
     * videos and after a stop.
     */
    public c1_2 player;
    /**
     * Set when playback reaches state 4; resumePlayback consumes it to restart from position 0
     * instead of continuing.
     */
    public boolean ended;

    /**
     * The page link most recently passed to playVideo.
     */
    public String currentUrl = "";
    public final PendingWork pendingTask = new PendingWork(this, 1);

    public DraggableView draggableView;
    public LinearLayout overlayContent;
    public MinimumVideoView miniView;
    public PlayerView playerView;
    /**
     * Re-posts itself every 500 ms while the service is active; a null progressHandler means the
     * loop is stopped.
     */
    public Runnable progressRunnable;
    public Handler progressHandler;
    public TextView titleText, nameText, currentTimeText, durationText;
    public SeekBar seekBar;
    public ImageView playPauseButton, fullscreenButton, orientationButton, backButton, shareButton, playlistButton, thumbIcon;
    public RelativeLayout titleBar, controlsLayout, bottomLayout, playlistLayout, moreLayout;
    public ProgressBar loadingBar, secondaryLoadingBar;
    public CircularProgressBar progressCircle;
    public LinearLayout errorLayout;
    public TextView retryText, moreText;
    public NestedScrollView scrollView;
    /**
     * Posted on mainHandler 5 s after the controls are shown; showControls removes any earlier
     * post before posting again.
     */
    public androidx.fragment.app.e_2 hideControlsRunnable;
    /**
     * Posted 300 ms after each setOverlayHeight call.
     */
    public ResizeTask resizeRunnable;
    /**
     * Created in onCreate and set to null in onDestroy, after isActive has already been cleared.
     */
    public Handler handler;
    public StreamHolder cacheHolder;
    public View overlayView;
    public ThemeSettings themeSettings;
    /**
     * Screen height minus the action bar height, computed in createOverlayViews; setOverlayHeight
     * uses it for every state except 0.
     */
    public int overlayHeight;
    public AnimatorSet animatorSet;
    public ConnectivityManager connectivityManager;
    /**
     * Kept so onDestroy can unregister the same callback object that onCreate registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    @Nullable
    public StreamInfoImpl streamInfo;
    public ArrayList<Video> playlist;
    public RecyclerView recyclerView;
    public SearchAdapter searchAdapter;
    /**
     * Process-wide connection monitor; createOverlayViews registers a quality listener on it and
     * stores the current level in connection.
     */
    public ConnectionMonitor dispatcher;
    public ConnectionLevel connection;
    public TransView transView;
    public String extraInfo;

    /**
     * Static, so it is shared by every instance; createOverlayViews registers it only when none
     * exists, and hideOverlay, exitFullscreen and onDestroy unregister it and set it back to null.
     */
    public static HardwareReceiver receiver;
    public ProgressDialog progressDialog;

    /**
     * Each method reads the weak reference and does nothing, or returns false, once the service
     * has been collected, so a client holding the binder cannot keep the service alive.
     */
    public static final class PlayerBinder extends PlayerController.Stub {
        public final WeakReference<VideoPlayerService> serviceRef;

        public PlayerBinder(VideoPlayerService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public final void pause() {
            if (serviceRef.get() != null) {
                serviceRef.get().pausePlayback();
            }
        }

        @Override
        public final void play() {
            if (serviceRef.get() != null) {
                serviceRef.get().resumePlayback();
            }
        }

        @Override
        public final void load(String url, final String videoId, final String videoName, final String image,
                               String list, int duration) {
            if (serviceRef.get() != null) {
                // The playlist arrives as a JSON array and Gson turns it into Video objects using
                // the type captured by VideoListType.
                ArrayList<Video> videos = new Gson().fromJson(list, new VideoListType().getType());
                serviceRef.get().playVideo(url, videoId, videoName, duration, image, videos);
            }
        }

        /**
         * When fullscreen, it leaves fullscreen and hands the rest to AfterFullscreenTask 200 ms
         * later. Otherwise it shows both video views and makes the overlay full height, because
         * state 0 maps to MATCH_PARENT. If the draggable view is minimized, RestoreTask follows
         * 300 ms later.
         */
        @Override
        public final void expand() {
            if (serviceRef.get() != null) {
                VideoPlayerService service = serviceRef.get();
                // Locks the same monitor as the service's synchronized methods, so this cannot
                // interleave with playVideo or a stop.
                synchronized (service) {
                    try {
                        if (service.isActive()) {
                            if (service.fullscreen) {
                                service.exitFullscreen();
                                new Handler(Looper.getMainLooper()).postDelayed(new AfterFullscreenTask(service, 2), 200L);
                            } else {
                                service.setViewsVisible(true);
                                service.setOverlayHeight(0);
                                if (service.draggableView.isMinimized()) {
                                    new Handler(Looper.getMainLooper()).postDelayed(new RestoreTask(service, 1), 300L);
                                }
                            }
                        }
                    } catch (Exception e) {
                        EventTracker.getInstance().logException(e);
                    }
                }
            }
        }

        @Override
        public final void resetPlayerView() {
            if (serviceRef.get() != null) {
                VideoPlayerService service = serviceRef.get();
                synchronized (service) {
                    if (service.fullscreen) {
                        service.exitFullscreen();
                    }
                    if (service.animatorSet != null) {
                        service.animatorSet.cancel();
                    }
                    if (service.draggableView == null || service.playerView == null || !service.isMinimized) {
                        return;
                    }
                    service.playerView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        @Override
        public final boolean isPlaying() {
            return serviceRef.get() != null && serviceRef.get().isPlayingNow();
        }

        @Override
        public final void stop() {
            if (serviceRef.get() != null) {
                serviceRef.get().stopPlayer();
            }
        }

        @Override
        public final void close(boolean keepService) {
            if (serviceRef.get() != null) {
                serviceRef.get().stopWithKeep(keepService);
            }
        }

        @Override
        public final boolean isActive() {
            if (serviceRef.get() != null) {
                return serviceRef.get().isActive();
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            windowManager = ContextUtils.getSystemService(this, WindowManager.class);
            themeSettings = new ThemeSettings(getBaseContext());
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Updates the bar only while active, so a loop still queued after a stop only
                    // re-posts itself; the maximum is the value of player.t() and the progress is
                    // getCurrentPosition, both cast to int.
                    if (isActive && playerView != null) {
                        if (seekBar != null) {
                            seekBar.setMax((int) player.t());
                            seekBar.setProgress((int) player.getCurrentPosition());
                        }
                        if (progressHandler != null) {
                            // Re-posting depends on progressHandler, so setting it to null, as
                            // releasePlayer and onDestroy do, ends the loop after at most one more
                            // run.
                            progressHandler.postDelayed(this, 500);
                        }
                        currentTimeText.setText(TimeFormatter.formatTime(player.getCurrentPosition()));
                    }
                }
            };
            createProgressDialog();
            hideControlsRunnable = new androidx.fragment.app.e_2(this, 3);
            handler = new Handler(Looper.getMainLooper());
            resizeRunnable = new ResizeTask(this, 1);
            // Registered at most once per instance; the empty NetworkRequest matches any network.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback = new ConnectivityManager.NetworkCallback() {
                    public static final int defaultValue = 0;

                    @Override
                    public void onAvailable(@NonNull Network network) {
                        super.onAvailable(network);
                        // Network callbacks arrive off the main thread, so the retry work is
                        // posted to the main looper, and only while the loading bar is visible and
                        // a player exists.
                        if (loadingBar != null && loadingBar.getVisibility() == View.VISIBLE) {
                            if (player != null)
                                new Handler(Looper.getMainLooper()).post(new androidx.room.u_2(this, 3));
                        }
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        super.onLost(network);
                        // Network loss is handed to NetworkNotifier together with a callback built
                        // from this network callback.
                        NetworkNotifier.notifyLost(VideoPlayerService.this, new l0_2(this));
                    }
                });
            }
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getStringExtra("com.elbedex.videodownloadfree21.STATE_STOP_SERVICE_NULL") != null) {
                if (intent.getStringExtra("com.elbedex.videodownloadfree21.STATE_STOP_SERVICE_NULL")
                        .equals("com.elbedex.videodownloadfree21.STATE_STOP_SERVICE_NULL")) {
                    stopWithKeep(true);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent p1) {
        return binder;
    }

    @Override
    public final void onDestroy() {
        stopForeground(true);
        isActive = false;
        if (receiver != null) {
            receiver.unregister();
            receiver = null;
        }
        handler = null;
        progressHandler = null;
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                d2_2.c(e);
            }
        }

        super.onDestroy();
        // The player is torn down here only on API 26 and later, and only when the last
        // stopWithKeep did not ask to keep the service.
        if (!keepService) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopPlayer();
            }
        }
    }

    /**
     * Called by playVideo when no overlay exists yet. It connects to connection sampling, removes
     * any old windows, adds the full player overlay, the mini window and the 1x1 key window, then
     * registers the shared hardware receiver and applies the theme. Any exception is caught, so a
     * failure leaves the views built so far in place.
     */
    public final void createOverlayViews() {
        try {
            dispatcher = ConnectionMonitor.Holder.INSTANCE;
            BandwidthSampler rxBus = BandwidthSampler.Holder.INSTANCE;
            // The counter is shared: only the caller that moves it from 0 starts sampling and
            // records the start time, and later callers only increment it.
            if (rxBus.samplingCounter.getAndIncrement() == 0) {
                rxBus.handler.sendEmptyMessage(1);
                rxBus.lastTimeReading = SystemClock.elapsedRealtime();
            }

            connection = dispatcher.getCurrentQuality();
            ConnectionMonitor dispatcher = this.dispatcher;
            ConnectionQualityListener listener = new ConnectionQualityListener(this);
            // Adds a new listener on every call, so each rebuild of the overlay registers another
            // listener on the shared monitor.
            dispatcher.listeners.add(listener);
            dispatcher.currentQuality.get();

            // Windows still attached from an earlier call have a window token; they are removed
            // first so repeated calls do not stack windows.
            if (overlayView != null && overlayView.getWindowToken() != null) {
                windowManager.removeView(overlayView);
            }
            if (miniView != null && miniView.getWindowToken() != null) {
                windowManager.removeView(miniView);
            }
            if (movingButton != null && movingButton.getWindowToken() != null) {
                windowManager.removeView(movingButton);
            }

            overlayView = LayoutInflater.from(VideoPlayerService.this)
                    .inflate(R.layout.video_player_view, null, false);
            recyclerView = overlayView.findViewById(R.id.videoRecycler);
            titleText = overlayView.findViewById(R.id.title_text);
            ImageView closeButton = overlayView.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(new androidx.media3.ui.g_2(this, 3));

            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point size = new Point();
            defaultDisplay.getSize(size);
            int windowHeight = size.y;

            // Falls back to 56 dp, which is 168 px at density 3.0, unless the theme resolves
            // actionBarSize.
            int actionBarHeight = (int) (56 * getResources().getDisplayMetrics().density);
            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            }
            int statusBarHeight = 0;
            // With statusBarHeight fixed at 0, a 2340 px tall display and a 168 px action bar give
            // an overlayHeight of 2172.
            overlayHeight = (windowHeight - actionBarHeight - statusBarHeight);

            // Full-screen overlay window: TYPE_APPLICATION_OVERLAY from API 26, TYPE_PHONE before
            // that; FLAG_NOT_TOUCH_MODAL lets touches outside the window go to the windows behind
            // it.
            WindowManager.LayoutParams mainParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                            WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
            mainParams.alpha = 1.0f;
            mainParams.gravity = Gravity.TOP;
            mainParams.y = 0;
            windowManager.addView(overlayView, mainParams);
            overlayContent = overlayView.findViewById(R.id.overlay_content);
            draggableView = overlayView.findViewById(R.id.draggable_view);
            // setScale dereferences draggableView, so it has to follow the lookup above it.
            setScale(2.20f);
            playerView = draggableView.findViewById(R.id.player_view);
            draggableView.setSeek(false);
            playerView.b();

            draggableView.setDraggableListener(new DraggableCallback(this));
            // bindViews reads children of overlayView, so it runs after the overlay has been
            // inflated and added.
            bindViews();

            miniView = new MinimumVideoView(VideoPlayerService.this);
            miniView.setUseController(false);
            // Height is twice the action bar and width keeps 16:9 with integer division: 168 px
            // gives 336 x 597, since 336*16/9 = 597.33 rounds down.
            WindowManager.LayoutParams miniParams = new WindowManager.LayoutParams(
                    actionBarHeight * 2 * 16 / 9,
                    actionBarHeight * 2,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                            WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
            miniParams.gravity = Gravity.TOP | Gravity.LEFT;
            windowManager.addView(miniView, miniParams);
            // Stays hidden until playback is minimized; onTouch then lets the user drag it.
            miniView.setVisibility(View.INVISIBLE);
            miniView.setOnClickListener(new androidx.media3.ui.h_2(this, 3));
            miniView.setOnTouchListener(this);
            miniView.setBackgroundColor(Color.TRANSPARENT);

            movingButton = new MovingButton(VideoPlayerService.this);
            movingButton.requestFocusFromTouch();
            movingButton.setOnKeyBackPressListener(new m0_2(this, 6));

            WindowManager.LayoutParams lp_M = new WindowManager.LayoutParams(1, 1,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                            WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT
            );
            lp_M.gravity = Gravity.START | Gravity.TOP;
            windowManager.addView(movingButton, lp_M);
            // The receiver is static, so a second overlay built while one is registered reuses it
            // and keeps its current listener.
            if (receiver == null) {
                receiver = new HardwareReceiver(getBaseContext());
                receiver.listener = VideoPlayerService.this;
                IntentFilter intentFilter = receiver.filter;
                receiver.context.registerReceiver(receiver, intentFilter);
            }
            updateTheme();
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Matches swipes longer than 120 px with a speed above 200 px/s on either axis, but every
     * branch returns false, so no fling counts as consumed in onTouch.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onFling(@NonNull MotionEvent p1, @NonNull MotionEvent p2, float velocityX, float velocityY) {
            if (p1.getX() - p2.getX() > 120 && Math.abs(velocityX) > 200) {
                return false;
            }
            if (p2.getX() - p1.getX() > 120 && Math.abs(velocityX) > 200) {
                return false;
            }
            if (p1.getY() - p2.getY() > 120 && Math.abs(velocityY) > 200) {
                return false;
            }
            if (p2.getY() - p1.getY() > 120 && Math.abs(velocityY) > 200) {
                return false;
            }
            return false;
        }
    }

    public final boolean isActive() {
        synchronized (this) {
            return isActive;
        }
    }

    /**
     * Reports false while the service is inactive, even if a player object still exists.
     */
    public final boolean isPlayingNow() {
        synchronized (this) {
            if (isActive) {
                return player != null && player.isPlaying();
            } else {
                return false;
            }
        }
    }

    /**
     * Reapplies the mini window size from the current action bar height and moves the overlay back
     * to 0,0. The overlay flags are replaced outright by keep-screen-on plus not-touch-modal, and
     * then the draggable view is maximized.
     */
    public final void updateOverlayLayout() {
        try {
            int actionBarHeight = (int) (56 * getResources().getDisplayMetrics().density);
            TypedValue typedValue = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
            }
            WindowManager.LayoutParams miniParams = (WindowManager.LayoutParams) miniView.getLayoutParams();
            miniParams.height = actionBarHeight * 2;
            miniParams.width = actionBarHeight * 2 * 16 / 9;
            windowManager.updateViewLayout(miniView, miniParams);

            WindowManager.LayoutParams mainParams = (WindowManager.LayoutParams) overlayView.getLayoutParams();
            mainParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mainParams.x = 0;
            mainParams.y = 0;
            windowManager.updateViewLayout(overlayView, mainParams);

            draggableView.maximize();
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Minimizes the draggable view unless it is already minimized. It also unregisters the shared
     * receiver, so home presses stop reaching onHomePressed until createOverlayViews registers a
     * receiver again.
     */
    public final void hideOverlay() {
        synchronized (this) {
            if (!isActive()) {
                return;
            }
            boolean showing = isActive && isMinimized;
            if (!showing) {
                draggableView.minimize();
            }
            if (receiver != null) {
                receiver.unregister();
                receiver = null;
            }
        }
    }

    @Override
    public final boolean onTouch(View p1, MotionEvent motionEvent) {
        synchronized (this) {
            if (draggableView == null || miniView == null) {
                return false;
            }
            if (gestureDetector.onTouchEvent(motionEvent)) {
                return false;
            }
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) miniView.getLayoutParams();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = layoutParams.x;
                    initialY = layoutParams.y;
                    touchStartX = motionEvent.getRawX();
                    touchStartY = motionEvent.getRawY();
                    moved = false;
                    return false;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        miniView.performClick();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(motionEvent.getRawX() - touchStartX) > 20 || Math.abs(motionEvent.getRawY() - touchStartY) > 20) {
                        int dx = (int) (motionEvent.getRawX() - touchStartX);
                        int dy = (int) (motionEvent.getRawY() - touchStartY);
                        layoutParams.x = initialX + dx;
                        layoutParams.y = initialY + dy;

                        // A window wider than it is tall is held to x in [0, screenWidth/2], any
                        // other window to [0, screenWidth]; y is not clamped. With a 1080 px
                        // screen, starting at x 400 and dragging 300 px gives 700, which is
                        // clamped to 540.
                        if (miniView.getHeight() < miniView.getWidth()) {
                            if (layoutParams.x > AppApplication.instance.screenWidth / 2) {
                                layoutParams.x = AppApplication.instance.screenWidth / 2;
                            } else if (layoutParams.x < 0) {
                                layoutParams.x = 0;
                            }
                        } else {
                            if (layoutParams.x > AppApplication.instance.screenWidth) {
                                layoutParams.x = AppApplication.instance.screenWidth;
                            } else if (layoutParams.x < 0) {
                                layoutParams.x = 0;
                            }
                        }
                        windowManager.updateViewLayout(miniView, layoutParams);
                        moved = true;
                        return false;
                    } else {
                        moved = false;
                        return false;
                    }
            }
        }
        return false;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        try {
            if (playbackState == 1) {
                loadingBar.setVisibility(View.VISIBLE);
            } else if (playbackState == 2) {
                loadingBar.setVisibility(View.VISIBLE);
            } else if (playbackState == 3) {
                // Ignored after a stop, because the views this branch touches belong to windows
                // that have already been removed.
                if (!isActive) {
                    return;
                }
                loading = false;
                if (isMinimized && miniView != null) {
                    miniView.playerView.setPlayer(player);
                    miniView.progressView.setVisibility(View.GONE);
                    miniView.thumbnailView.setVisibility(View.GONE);
                    miniView.playButton.setVisibility(View.GONE);
                }

                loadingBar.setVisibility(View.GONE);
                thumbIcon.setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);

                resumePlayback();

                draggableView.findViewById(R.id.title_bar).setBackgroundColor(
                        themeSettings.getThemeMode() == 1 ? Color.WHITE : Color.BLACK);

                // Drops any running loop and starts a new one on a new handler: the first update
                // comes after 1 s, then every 500 ms.
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler = null;
                }
                Looper looper = Looper.getMainLooper();
                if (looper != null) {
                    if (progressHandler == null) {
                        progressHandler = new Handler(looper);
                    }
                    progressHandler.postDelayed(progressRunnable, 1000);
                }

                durationText.setText(TimeFormatter.formatTime(player.t()));
                playPauseButton.setSelected(false);
                controlsLayout.setVisibility(View.VISIBLE);
                // The controls auto-hide after 5 s; unlike showControls, this does not remove an
                // earlier post first.
                mainHandler.postDelayed(hideControlsRunnable, 5000);

            } else if (playbackState == 4) {
                // Clearing streamInfo means playVideo with the same link loads it again instead of
                // only redoing the layout.
                streamInfo = null;
                ended = true;
                if (isMinimized) {
                    throw null;
                }
                playlistLayout.setVisibility(View.VISIBLE);
                moreText.setVisibility(View.GONE);
                progressCircle.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * A selected play/pause button shows the paused look; showControls restarts the 5 s hide timer
     * so the controls stay up while paused.
     */
    public final void pausePlayback() {
        synchronized (this) {
            try {
                if (isActive()) {
                    playPauseButton.setSelected(true);
                    showControls();
                    player.pause();
                    if (isMinimized && miniView != null) {
                        miniView.playButton.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                EventTracker.getInstance().logException(e);
            }
        }
    }

    @Override
    public final void onHomePressed() {
        if (fullscreen) {
            exitFullscreen();
            return;
        }

        boolean isActive = false;

        synchronized (this) {
            if (this.isActive) {
                DraggableView view = this.draggableView;
                if (view != null) {
                    isActive = view.isMaximized();
                }
            }
        }

        if (isActive) {
            hideOverlay();
        }
    }

    @Override
    public final void onScreenOff() {

    }

    @Override
    public final void onLongHomePressed() {

    }

    @Override
    public final void onScreenOn() {

    }

    @Override
    public final void onRecentAppsPressed() {

    }

    /**
     * Does nothing unless audio focus is granted. After the end of playback it clears ended, hides
     * the playlist, passes 0L to player.i, and calls itself once. That second pass asks for focus
     * again and, with ended now false, starts playback through the else branch.
     */
    public final void resumePlayback() {
        synchronized (this) {
            try {
                if (getAudioManager().requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
                        AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    if (isActive()) {
                        if (ended) {
                            ended = false;
                            playlistLayout.setVisibility(View.GONE);
                            player.i(0L, 5);
                            resumePlayback();
                        } else {
                            playPauseButton.setSelected(false);
                            player.play();
                        }
                    }
                }
            } catch (Exception e) {
                EventTracker.getInstance().logException(e);
            }
        }
        // Runs outside the lock and whatever the outcome above, even when focus was denied or the
        // service is inactive.
        MusicController.pause();
    }

    /**
     * If the controls cannot be shown, it returns before scheduling the hide. Otherwise the
     * earlier hide post is removed before the new one, so only one is ever pending.
     */
    public final void showControls() {
        try {
            controlsLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            d2_2.c(e);
            return;
        }
        try {
            mainHandler.removeCallbacks(hideControlsRunnable);
            mainHandler.postDelayed(hideControlsRunnable, 5000);
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Returns at once while StreamLinks.audioUrl is empty. Otherwise it builds two progressive
     * sources, one for uriS and one for audioUrl, through one shared DataSourceProvider and
     * TransferMonitor. Each source has its own extractor set, RetryPolicy(-1) and a 1048576-byte
     * (1 MiB) value, and the merged pair is set on the player and prepared.
     */
    public final void prepareMedia(Uri uriS) {
        if (TextUtils.isEmpty(StreamLinks.audioUrl)) {
            return;
        }
        try {
            TransferMonitor transferMonitor = new TransferMonitor();
            DataSourceProvider loadVideo = new DataSourceProvider(this,
                    PlatformUtil.getUserAgent(this, getString(com.onesignal.R.string.app_name)),
                    transferMonitor);

            ExtractorSet remoteExtractor = new ExtractorSet();
            ExtractorProvider remoteSource = new ExtractorProvider(remoteExtractor);
            Object remoteLock = new Object();
            RetryPolicy remotePolicy = new RetryPolicy(-1);
            androidx.media3.common.j_2 remoteItem = androidx.media3.common.j_2.a(uriS);
            androidx.media3.common.j_2.d_2 remoteDrmConfig = remoteItem.t.c;
            SessionManager remoteDrm;
            // A session manager is created only when the item carries a config and the SDK is at
            // least 18; anything else uses SessionManager.UNSUPPORTED.
            if (remoteDrmConfig != null && PlatformUtil.sdkInt >= 18) {
                synchronized (remoteLock) {
                    StandardSessionManager manager = null;
                    if (!PlatformUtil.areEqual(remoteDrmConfig, null)) {
                        manager = SessionManagerFactory.create(remoteDrmConfig);
                    }
                    Objects.requireNonNull(manager);
                    remoteDrm = manager;
                }
            } else {
                remoteDrm = SessionManager.UNSUPPORTED;
            }
            ProgressiveSource remoteVideo = new ProgressiveSource(
                    remoteItem,
                    loadVideo,
                    remoteSource,
                    remoteDrm,
                    remotePolicy,
                    1048576);

            ExtractorSet localExtractor = new ExtractorSet();
            ExtractorProvider localSource = new ExtractorProvider(localExtractor);
            Object localLock = new Object();
            RetryPolicy localPolicy = new RetryPolicy(-1);
            final androidx.media3.common.j_2 localVideo = androidx.media3.common.j_2.a(Uri.parse(StreamLinks.audioUrl));
            androidx.media3.common.j_2.d_2 localDrmConfig = localVideo.t.c;
            SessionManager localDrm;
            if (localDrmConfig != null && PlatformUtil.sdkInt >= 18) {
                synchronized (localLock) {
                    StandardSessionManager manager = null;
                    if (!PlatformUtil.areEqual(localDrmConfig, null)) {
                        manager = SessionManagerFactory.create(localDrmConfig);
                    }
                    Objects.requireNonNull(manager);
                    localDrm = manager;
                }
            } else {
                localDrm = SessionManager.UNSUPPORTED;
            }
            ProgressiveSource localDownload = new ProgressiveSource(
                    localVideo,
                    loadVideo,
                    localSource,
                    localDrm,
                    localPolicy,
                    1048576);

            MergedSource mergedSource = new MergedSource(remoteVideo, localDownload);
            // Requires the player that fetchLink built; with no player this throws, and the catch
            // below only reports it.
            player.F(mergedSource);
            player.prepare();

        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Shows the loading state, builds the player and its listeners on the first call after a
     * release, logs a GET_LINK event, then starts the link lookup. A source equal to "yt" goes
     * through LibHelper and LibInstanceCallback, and any other source goes through
     * ApiHelper.getLink and LinkCallback. Both callbacks receive the start time in at.
     */
    public final void fetchLink(String pageLink, String id, String name, String duration) {
        loadingBar.setVisibility(View.VISIBLE);

        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
        }

        loading = true;

        try {
            if (player == null) {
                trackSelector = new VideoTrackSelector(this, new AdaptiveSelection.Factory(1000));

                BufferAllocator defaultAllocator = new BufferAllocator(16);
                Checks.checkState(!false);
                Checks.checkState(!false);
                // The argument pairs repeat the numbers given to the constructor below: 1024
                // against 0 for the two playback names, 32768 against 1024 for minBufferMs, and
                // 65536 against 32768 for maxBufferMs.
                androidx.media3.exoplayer.j_2.b(1024, 0, "bufferForPlaybackMs", "0");
                androidx.media3.exoplayer.j_2.b(1024, 0, "bufferForPlaybackAfterRebufferMs", "0");
                androidx.media3.exoplayer.j_2.b(32768, 1024, "minBufferMs", "bufferForPlaybackMs");
                androidx.media3.exoplayer.j_2.b(32768, 1024, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
                androidx.media3.exoplayer.j_2.b(65536, 32768, "maxBufferMs", "minBufferMs");
                Checks.checkState(!false);
                Checks.checkState(!false);
                Checks.checkState(!false);

                loadControl = new androidx.media3.exoplayer.j_2(defaultAllocator, 32768, 65536, 1024, 1024, -1, true);
                androidx.media3.exoplayer.n_2.b_2 builder = new androidx.media3.exoplayer.n_2.b_2(VideoPlayerService.this);
                builder.c(trackSelector);
                builder.b(loadControl);
                player = builder.a();

                // The new player is attached to whichever view is showing: the mini window when
                // minimized, the full player view otherwise.
                if (isMinimized) {
                    miniView.setPlayer(player, loading);
                } else {
                    playerView.setPlayer(player);
                }

                player.I(false);
                player.M();
                player.T();
                if (!player.g0) {
                    player.z.a(true);
                }

                // Both this service and a PlayerEventListener are added through player.l, which is
                // how onPlaybackStateChanged reaches this class.
                player.l.a(this);
                PlayerEventListener listener = new PlayerEventListener(this);
                player.l.a(listener);

                // transView is bound only after bindViews has run, so it is checked before use.
                if (transView != null) transView.setPlayerVideo(player);
            }
        } catch (Exception e) {
            d2_2.c(e);
        }

        long at = System.currentTimeMillis();
        String sp = androidx.appcompat.widget.k_2.f(this);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", sp);
            bundle.putString("id", id);
            bundle.putString("name", name);
            bundle.putString("duration", duration);
            EventTracker.getInstance().logEvent(VideoPlayerService.this, "GET_LINK", bundle);
        } catch (Exception e) {
            d2_2.c(e);
        }

        if (sp.equals("yt")) {
            LibHelper.checkInstance(this, new LibInstanceCallback(this, pageLink, sp, id, name, duration, at));
        } else {
            ApiHelper.getLink(VideoPlayerService.this, pageLink, sp,
                    new LinkCallback(VideoPlayerService.this, sp, at, id, name, duration)
            );
        }
    }

    /**
     * Full stop. isActive is cleared first so callbacks already queued find the service inactive.
     * Each window removal has its own try, so a failure on one still removes the others. Audio
     * focus is abandoned and the service stops itself.
     */
    public final void stopPlayer() {
        synchronized (this) {
            try {
                isActive = false;
                streamInfo = null;
                releasePlayer();
                try {
                    if (windowManager != null && overlayView != null) {
                        windowManager.removeViewImmediate(overlayView);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                try {
                    if (windowManager != null && miniView != null) {
                        windowManager.removeViewImmediate(miniView);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                try {
                    // Only the key window is removed when it still has a window token; the other
                    // two removals rely on their own catch blocks.
                    if (windowManager != null && movingButton != null && movingButton.getWindowToken() != null) {
                        windowManager.removeViewImmediate(movingButton);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                boolean wasLoading = loading;
                isMinimized = false;
                PlayerHolder.clear();
                getAudioManager().abandonAudioFocus(audioFocusListener);
                stopSelf();
            } catch (Exception e) {
                EventTracker.getInstance().logException(e);
            }
        }
    }

    /**
     * Ends the progress loop before releasing, because progressRunnable reads the player; with no
     * player nothing changes.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (progressHandler != null) {
                progressHandler.removeCallbacks(progressRunnable);
                progressHandler = null;
            }
            player.B();
            player = null;
        }
    }

    /**
     * Moves the overlay back to the top-left origin; it does nothing after a stop, because the
     * window no longer exists.
     */
    public final void resetOverlayPosition() {
        if (!isActive) {
            return;
        }
        try {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlayView.getLayoutParams();
            params.x = 0;
            params.y = 0;
            windowManager.updateViewLayout(overlayView, params);
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * State 0 gives a full-height overlay, and any other state gives overlayHeight (2172 px in the
     * createOverlayViews example). resizeRunnable follows 300 ms later.
     */
    public final void setOverlayHeight(int state) {
        synchronized (this) {
            if (!isActive) {
                return;
            }
            int height = (state == 0) ? WindowManager.LayoutParams.MATCH_PARENT : overlayHeight;
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlayView.getLayoutParams();
            params.height = height;
            windowManager.updateViewLayout(overlayView, params);
            handler.postDelayed(resizeRunnable, 300L);
        }
    }

    /**
     * Differs from stopPlayer in two ways. It stores keepService for onDestroy, and it clears
     * isActive only after the windows are removed, so the removals of overlayView and miniView
     * depend on the catch blocks when those views are null.
     */
    public final void stopWithKeep(boolean keepService) {
        synchronized (this) {
            try {
                streamInfo = null;
                this.keepService = keepService;
                releasePlayer();
                try {
                    if (windowManager != null) {
                        windowManager.removeViewImmediate(overlayView);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                try {
                    if (windowManager != null) {
                        windowManager.removeViewImmediate(miniView);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                try {
                    if (windowManager != null && movingButton != null && movingButton.getWindowToken() != null) {
                        windowManager.removeViewImmediate(movingButton);
                    }
                } catch (Exception e) {
                    EventTracker.getInstance().logException(e);
                }
                if (loading) {
                    loading = false;
                }
                isActive = false;
                isMinimized = false;
                PlayerHolder.clear();
                getAudioManager().abandonAudioFocus(audioFocusListener);
                stopSelf();
            } catch (Exception e) {
                EventTracker.getInstance().logException(e);
            }
        }
    }

    /**
     * Both the full and the mini video views change together. Animations are cleared only when
     * showing, so a running animation cannot leave a view hidden.
     */
    public final void setViewsVisible(boolean visible) {
        synchronized (this) {
            if (!isActive) {
                return;
            }
            if (visible) {
                miniView.clearAnimation();
                playerView.clearAnimation();
                playerView.setVisibility(View.VISIBLE);
                miniView.setVisibility(View.VISIBLE);
            } else {
                playerView.setVisibility(View.INVISIBLE);
                miniView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * When streamInfo already matches the requested link, only the layout is redone. Otherwise it
     * pauses MusicController, builds the overlay windows or resets the existing ones, and clears
     * both stream links. It then calls fetchLink and marks the service active; isActive is set
     * only after fetchLink, which does not check it.
     */
    public final void playVideo(String url, String videoId, String videoName, int videoDuration, String image, ArrayList<Video> playlist) {
        synchronized (this) {
            this.videoId = videoId;
            this.videoName = videoName;
            this.videoDuration = String.valueOf(videoDuration);
            if (streamInfo != null && streamInfo.url.equals(url)) {
                updateOverlayLayout();
                return;
            }
            if (streamInfo != null) {
                streamInfo = null;
            }
            if (MusicController.isPlaying()) {
                MusicController.pause();
            }

            ended = false;
            if (!isActive) {
                // The first video creates the windows and posts ImageTask; later videos reuse the
                // windows, post ImageUpdateTask and release the previous player.
                createOverlayViews();
                new Handler(Looper.getMainLooper()).post(new ImageTask(2, this, image));
            } else {
                new Handler(Looper.getMainLooper()).post(new ImageUpdateTask(0, this, image));
                updateOverlayLayout();
                if (player != null) {
                    releasePlayer();
                }
                loadingBar.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.INVISIBLE);
                playerView.setVisibility(View.INVISIBLE);
            }

            // Emptied before the lookup, so prepareMedia returns early until new links are stored
            // and links from the previous video cannot be used.
            StreamLinks.audioUrl = "";
            StreamLinks.videoUrl = "";

            currentUrl = url;
            this.playlist = playlist;
            fetchLink(url, videoId, videoName, String.valueOf(videoDuration));
            keepService = false;
            isActive = true;
        }
    }

    /**
     * Theme mode 1 gets white backgrounds with black title text, and every other mode gets black
     * backgrounds with white text. Titles are filled in only once streamInfo is known.
     */
    public final void updateTheme() {
        try {
            if (themeSettings.getThemeMode() == 1) {
                titleText.setTextColor(Color.BLACK);
                draggableView.findViewById(R.id.title_bar).setBackgroundColor(Color.WHITE);
                draggableView.findViewById(R.id.content_container).setBackgroundColor(Color.WHITE);
                overlayView.setBackgroundColor(Color.WHITE);
            } else {
                titleText.setTextColor(Color.WHITE);
                draggableView.findViewById(R.id.title_bar).setBackgroundColor(Color.BLACK);
                draggableView.findViewById(R.id.content_container).setBackgroundColor(Color.BLACK);
                overlayView.setBackgroundColor(Color.BLACK);
            }
            if (streamInfo != null) {
                titleText.setText(streamInfo.name);
                nameText.setText(streamInfo.name);
            }
            if (searchAdapter != null) {
                searchAdapter.f();
            }
        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Both the exception and the message are ignored; it only posts a task to the main looper, so
     * any thread can call it.
     */
    public final BiConsumer<Exception, String> errorHandler = new BiConsumer<Exception, String>() {
        @Override
        public final void accept(Exception exception, String error) {
            try {
                new Handler(Looper.getMainLooper()).post(new t_2(this, 3));
            } catch (Exception e) {
                d2_2.c(e);
            }
        }
    };

    /**
     * Reads the string from the service it is passed rather than from this instance, and shows it
     * through showToast.
     */
    public final void showErrorResource(VideoPlayerService service) {
        try {
            showToast(service.getString(R.string.videoplayer_videoUnplayable_text));

        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * The dialog uses an overlay window type so it can appear from a service without an activity:
     * TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before that.
     */
    public final void createProgressDialog() {
        try {
            progressDialog = new ProgressDialog(getBaseContext(), R.style.Theme_AppCompat_Dialog_Alert);
            progressDialog.setMessage("Loading. Please wait...");
            progressDialog.setCancelable(true);
            progressDialog.setIndeterminate(true);

            if (progressDialog.getWindow() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
                progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }

        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    /**
     * Logs USER_PLAY_ONLINE with the current video's fields. It then fills the vertical list with
     * an adapter that holds its own copy of playlist, so later changes to the field do not reach
     * the adapter.
     */
    public final void setupPlaylist() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", androidx.appcompat.widget.k_2.f(this));
            bundle.putString("id", videoId);
            bundle.putString("name", videoName);
            bundle.putString("duration", String.valueOf(videoDuration));
            EventTracker.getInstance().logEvent(this, "USER_PLAY_ONLINE", bundle);

        } catch (Exception e) {
            d2_2.c(e);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayerService.this, RecyclerView.VERTICAL, false));
        searchAdapter = new SearchAdapter(VideoPlayerService.this, new ArrayList<>(playlist), new h0_2(this, 6));
        recyclerView.setAdapter(searchAdapter);
        ItemClickSupport.addTo(recyclerView).onItemClickListener = new i0_2(this, 6);
    }

    /**
     * Posts to the main looper, so it can be called from network or player callback threads.
     */
    public final void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Created lazily, so requesting or abandoning focus works even when no overlay has been
     * created.
     */
    public final AudioManager getAudioManager() {
        if (this.audioManager == null) {
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return this.audioManager;
    }

    /**
     * Both axes get the same factor; createOverlayViews and exitFullscreen pass 2.20.
     */
    public final void setScale(float scale) {
        draggableView.setXTopViewScaleFactor(scale);
        draggableView.setYTopViewScaleFactor(scale);
    }

    /**
     * Looks up every control in overlayView and wires its listeners, so it must run after the
     * overlay has been inflated.
     */
    public final void bindViews() {
        titleBar = overlayView.findViewById(R.id.title_bar);
        playPauseButton = overlayView.findViewById(R.id.play_pause_button);
        nameText = overlayView.findViewById(R.id.video_name_text);
        fullscreenButton = overlayView.findViewById(R.id.fullscreen_button);
        controlsLayout = overlayView.findViewById(R.id.controls_layout);
        seekBar = overlayView.findViewById(R.id.seek_bar);
        loadingBar = overlayView.findViewById(R.id.loading_bar);
        thumbIcon = overlayView.findViewById(R.id.thumb_icon);
        currentTimeText = overlayView.findViewById(R.id.current_time_text);
        durationText = overlayView.findViewById(R.id.duration_text);
        orientationButton = overlayView.findViewById(R.id.orientation_button);
        errorLayout = overlayView.findViewById(R.id.error_layout);
        retryText = overlayView.findViewById(R.id.retry_text);
        transView = overlayView.findViewById(R.id.trans_view);
        secondaryLoadingBar = overlayView.findViewById(R.id.secondary_loading_bar);
        bottomLayout = overlayView.findViewById(R.id.bottom_layout);
        scrollView = overlayView.findViewById(R.id.scroll_view);
        backButton = overlayView.findViewById(R.id.back_button);
        shareButton = overlayView.findViewById(R.id.share_button);
        playlistLayout = overlayView.findViewById(R.id.playlist_layout);
        TextView playlistText = overlayView.findViewById(R.id.playlist_text);
        playlistButton = overlayView.findViewById(R.id.playlist_button);
        moreLayout = overlayView.findViewById(R.id.more_layout);
        moreText = overlayView.findViewById(R.id.more_text);
        progressCircle = overlayView.findViewById(R.id.progress_circle);

        playlistLayout.setVisibility(View.GONE);

        // An empty click listener makes the layout clickable, so taps on the playlist panel are
        // not passed on to the views beneath it.
        playlistLayout.setOnClickListener(p1 -> {
        });
        moreText.setOnClickListener(new MoreClickListener(this, 1));

        playlistButton.setOnClickListener(new PlaylistClickListener(this, 1));
        moreLayout.setOnClickListener(new MoreLayoutClickListener(this, 3));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The time label follows the thumb only while dragging; at other times the
                // progress loop writes it.
                if (draggableView.seeking) {
                    currentTimeText.setText(TimeFormatter.formatTime(seekBar.getProgress()));
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                    progressHandler = null;
                }
                mainHandler.removeCallbacks(hideControlsRunnable);
                draggableView.setSeek(true);
            }

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                Looper looper = Looper.getMainLooper();
                if (looper != null) {
                    if (progressHandler == null) {
                        progressHandler = new Handler(looper);
                    }
                    progressHandler.postDelayed(progressRunnable, 1000);
                }
                mainHandler.postDelayed(hideControlsRunnable, 5000);
                draggableView.setSeek(false);
                loadingBar.setVisibility(View.VISIBLE);
                player.h(0, bar.getProgress(), false);
            }
        });
        playPauseButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                pausePlayback();
            } else {
                resumePlayback();
            }
        });
        fullscreenButton.setOnClickListener(new FullscreenClickListener(this, 2));
        retryText.setOnClickListener(p1 -> {
            errorLayout.setVisibility(View.GONE);
            resumePlayback();
        });
        // Any state other than 0 gives the reduced overlayHeight.
        backButton.setOnClickListener(p1 -> setOverlayHeight(1));

        shareButton.setOnClickListener(new androidx.media3.ui.s_2(this, 2));
        orientationButton.setOnClickListener(new androidx.media3.ui.t_2(this, 3));

        // DOWN is always passed to transView, and MOVE is passed only in fullscreen; otherwise it
        // is consumed here. On release, a tap hides the controls unless loading is in progress,
        // and a larger move is passed to transView.
        controlsLayout.setOnTouchListener(new View.OnTouchListener() {
            public float downX;
            public float downY;

            @Override
            public final boolean onTouch(View p1, MotionEvent p2) {
                switch (p2.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = p2.getX();
                        downY = p2.getY();
                        transView.onTouch(p1, p2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (fullscreen) {
                            transView.onTouch(p1, p2);
                        } else {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        float luxeX = p2.getX();
                        float luxeY = p2.getY();
                        float downdeltaX = downX;
                        float downdeltaY = downY;

                        float xDiff = Math.abs(downdeltaX - luxeX);
                        float yDiff = Math.abs(downdeltaY - luxeY);
                        // a release within 5px of the press counts as a tap
                        boolean isClickForward = (!(xDiff > 5) && !(yDiff > 5));
                        if (!isClickForward) {
                            transView.onTouch(p1, p2);
                        } else {
                            if (loadingBar.getVisibility() == View.VISIBLE) {
                                return true;
                            }
                            if (controlsLayout.getVisibility() == View.VISIBLE) {
                                controlsLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                }
                return transView.onTouch(p1, p2);
            }
        });
        // A click on the transparent layer pauses playback.
        transView.setOnClickListener(v -> pausePlayback());
        transView.setPlayerVideoView(overlayView);
        transView.setOnChangeProgress(new androidx.media3.session.u_2(this, 2));
        // Does nothing outside fullscreen and consumes every event inside it. A tap is ignored
        // while the playlist or loading bar is visible; otherwise hidden controls are shown with a
        // new hide timer, and visible ones only stay visible.
        transView.setOnTouchListener(new View.OnTouchListener() {
            public float downX;
            public float downY;

            @Override
            public final boolean onTouch(View p1, MotionEvent p2) {
                if (!fullscreen) {
                    return false;
                }
                switch (p2.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = p2.getX();
                        downY = p2.getY();
                        transView.onTouch(p1, p2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        transView.onTouch(p1, p2);
                        break;
                    case MotionEvent.ACTION_UP:
                        float luxeX = p2.getX();
                        float luxeY = p2.getY();
                        float downdeltaX = downX;
                        float downdeltaY = downY;

                        float xDiff = Math.abs(downdeltaX - luxeX);
                        float yDiff = Math.abs(downdeltaY - luxeY);
                        // a release within 5px of the press counts as a tap
                        boolean isClickForward = (!(xDiff > 5) && !(yDiff > 5));
                        if (!isClickForward) {
                            transView.onTouch(p1, p2);
                        } else {
                            if (playlistLayout.getVisibility() == View.VISIBLE) {
                                return true;
                            }
                            if (loadingBar.getVisibility() == View.VISIBLE) {
                                return true;
                            }
                            if (controlsLayout.getVisibility() == View.INVISIBLE) {
                                showControls();
                            } else {
                                controlsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Leaves fullscreen. It unregisters the shared receiver and announces the change in a sticky
     * broadcast, then puts the overlay back to full-size portrait with the screen kept on. The
     * player view and title bar get the screen width and the player_height dimension, and the
     * button margins are reset.
     */
    public final void exitFullscreen() {
        try {
            if (receiver != null) {
                receiver.unregister();
                receiver = null;
            }

            Intent intent = new Intent("com.elbedex.videodownloadfree21.STATE_SCREEN");
            intent.putExtra("com.elbedex.videodownloadfree21.STATE_SCREEN", "XXXXX");
            sendStickyBroadcast(intent);
            fullscreen = false;
            orientationButton.setSelected(false);
            overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlayView.getLayoutParams();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowManager.updateViewLayout(overlayView, params);
            // The size is changed on the existing params object, and the requestLayout calls below
            // apply it.
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            rp.width = AppApplication.instance.screenWidth;
            rp.height = (int) getResources().getDimension(R.dimen.player_height);

            setScale(2.20f);

            overlayView.findViewById(R.id.content_container).setVisibility(View.VISIBLE);
            playerView.requestLayout();
            draggableView.requestLayout();
            draggableView.postInvalidate();

            RelativeLayout.LayoutParams rp1 = (RelativeLayout.LayoutParams) fullscreenButton.getLayoutParams();
            rp1.setMargins(0, 0, 0, 0);
            fullscreenButton.setLayoutParams(rp1);
            RelativeLayout.LayoutParams rp2 = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            rp2.setMarginStart((int) getResources().getDimension(R.dimen.player_backButton_padding));
            backButton.setLayoutParams(rp2);

            // SDK above Q means API 30 and later; on older releases the orientation button keeps
            // its margins.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                RelativeLayout.LayoutParams rp4 = (RelativeLayout.LayoutParams) orientationButton.getLayoutParams();
                rp4.setMargins(0, 0, 0, 0);
                orientationButton.setLayoutParams(rp4);
            }

            RelativeLayout.LayoutParams rp5 = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            rp5.width = AppApplication.instance.screenWidth;
            rp5.height = (int) getResources().getDimension(R.dimen.player_height);
            setScale(2.20f);
            titleBar.requestLayout();
            // The draggable view's top height follows the title bar so that dragging uses the
            // portrait size.
            draggableView.setTopViewHeight(rp5.height);
            draggableView.setLandscape(false);

        } catch (Exception e) {
            d2_2.c(e);
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (isActive) {
            stopPlayer();
        }
    }

    /**
     * Starts the service on itself so that it is started and not only bound, then posts an ongoing
     * notification on channel "playing_notification" with id 1 and promotes the service to the
     * foreground. A failure in either step is caught and reported.
     */
    public final void showNotification(String title, String content) {
        try {
            Intent notificationIntent = new Intent(this, VideoPlayerService.class);
            startService(notificationIntent);
        } catch (Exception e) {
            d2_2.c(e);
        }
        String CHANNEL_ID = "playing_notification";
        NotificationCompat.l_2 builder = new NotificationCompat.l_2(this, CHANNEL_ID);
        builder.z.icon = R.drawable.ic_audio_notification;
        builder.e(title);
        builder.d(content);
        builder.g(Notification.FLAG_ONGOING_EVENT, true);
        builder.k = false;
        builder.k(new MediaNotificationStyle());
        builder.u = 1;
        try {
            Notification notification = builder.b();
            startForeground(1, notification);

        } catch (Exception e) {
            d2_2.c(e);
        }
    }
}
