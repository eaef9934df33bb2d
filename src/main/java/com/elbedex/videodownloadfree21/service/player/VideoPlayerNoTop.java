/*
 * A draggable video player view that fetches a playable stream for a video, plays it with a media3
 * player and handles controls, related videos, fullscreen and errors. playVideo stores the video's
 * details and calls loadVideo. loadVideo shows the loading state, builds the player on first use,
 * fills the related list and requests a link through ApiHelper or, for source "yt", through
 * LibHelper. loadStreamInfo applies a resolved StreamInfoImpl: it sets the static DownloadLinks
 * URLs and prepares the player. releasePlayer hides the view and drops the player, so the next
 * load builds a new one.
 */
package com.elbedex.videodownloadfree21.service.player;

import a2.m0_2;
import a2.n0_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.d2_2;
import androidx.core.widget.NestedScrollView;
import androidx.media3.exoplayer.c1_2;
import androidx.media3.exoplayer.d1_2;
import androidx.media3.exoplayer.l0_2;
import androidx.media3.exoplayer.z0_2;
import androidx.media3.session.q0;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerex.player.d0_2;
import com.obnerex.player.p_2;
import com.elbedex.videodownloadfree21.AppApplication;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseAddDownloadActivity;
import com.elbedex.videodownloadfree21.core.myfile.audio.AudioClickActions;
import com.elbedex.videodownloadfree21.core.search.SearchClickActions;
import com.elbedex.videodownloadfree21.core.search.adapter.SearchAdapter;
import com.elbedex.videodownloadfree21.service.music.MusicPlayback;
import com.elbedex.videodownloadfree21.widget.draggable.DraggableView;
import com.google.android.material.snackbar.Snackbar;
import com.pridedex.source1.common.core.ApiHelper;
import com.pridedex.source1.common.model.Video;
import com.pridedex.source1.lib.core.LibHelper;
import com.pridedex.source1.lib.model.stream.g1.StreamInfoImpl;
import com.pridedex.source1.lib.model.stream.g2.AudioStreamImpl;
import com.pridedex.source1.lib.model.stream.g2.VideoStreamImpl;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import i1.f0_2;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import links.DownloadLinks;
import playback.OnClickVideoNoTop;
import playback.PlaybackEventListener;
import playback.PlaybackStateListener;
import playback.StreamInfoHandlers;
import playback.StreamInfoReceiver;
import recycler.RecyclerItemClicks;
import tasks.ContextTasks;
import theme.ThemeManager;
import utils.EventLogger;
import utils.TimeFormatter;

@SuppressLint("UnsafeOptInUsageError")
public class VideoPlayerNoTop extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public final Context context;
    /**
     * These hold the arguments of the last playVideo call, so the retry button and the
     * network-return handler can call loadVideo again for the same video; duration is kept as an
     * int and turned back into a String for loadVideo.
     */
    public String sourceLink;
    public String videoId;
    public String videoName;
    public int duration;
    public String thumbnailUrl;
    public OnClickVideoNoTop clickListener;

    /**
     * playVideo replaces this list, and initViews starts it empty. loadVideo copies it into a new
     * SearchAdapter, so it must be non-null by the time a load starts.
     */
    public ArrayList<Video> relatedVideos;

    public ThemeManager themeManager;
    /**
     * This main-looper handler runs the progress updater. It is created when a seek drag ends and
     * set to null when a drag starts or the player is released; a null value tells
     * onStopTrackingTouch to make a new one.
     */
    public Handler hideHandler;
    /**
     * This stays null until loadStreamInfo first prepares a stream, and is then kept;
     * showPlayerControls and the seek listener post and remove hideRunnable on it.
     */
    public Handler controlsHandler;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged updates
     * the time label and shows the controls only while it is set.
     */
    public boolean seeking;
    /**
     * Set by toggleFullscreen and cleared by exitFullscreen. The touch listeners use it to decide
     * whether moves reach bgTransVideo.
     */
    public boolean fullScreen;
    /**
     * URL of the last entry in the stream's video list, set by loadStreamInfo and used as the
     * player's media item.
     */
    public String videoUrl;

    /**
     * exitFullscreen uses these for the aspect-ratio height. While either is 0, it falls back to
     * the content_android dimension.
     */
    public int videoWidth, videoHeight;

    /**
     * Posted on controlsHandler 5 seconds after showPlayerControls or after a seek drag ends. It
     * is created once in loadVideo so removeCallbacks can find the same instance.
     */
    public q0 hideRunnable;
    /**
     * Posted on hideHandler 1 second after a seek drag ends, and removed when a drag starts or the
     * player is released. It is created once in loadVideo.
     */
    public ProgressUpdater hideRunnableCallback;

    /**
     * Created on the first loadVideo and set to null by releasePlayer. pausePlayback,
     * resumePlayback and seekTo do nothing while it is null.
     */
    public c1_2 player;
    @Nullable
    public StreamInfoImpl streamInfo;
    /**
     * The constructor picks this: StreamInfoReceiver in the one- and three-argument forms,
     * StreamInfoHandlers in the two-argument form.
     */
    public final BiConsumer<StreamInfoImpl, String> streamInfoCallback;
    public final ErrorListener errorListener;

    /**
     * These are filled from layout_player by ButterKnife in initViews. They are package-private,
     * so ErrorListener and PlayerListener in this package reach them through their owner
     * reference.
     */
    @BindView
    DraggableView drMain;
    @BindView
    RelativeLayout rlTopPlayer;
    @BindView
    ImageView imgThumbVideo;
    @BindView
    RelativeLayout rlNextVideo;
    @BindView
    RecyclerView rcRelativeVideo;
    @BindView
    ImageView hidePlayerBtn;
    @BindView
    NestedScrollView nsInfo;
    @BindView
    TextView videoNameTab;
    @BindView
    LinearLayout llNotify, llError;
    @BindView
    TextView currentTimeTv, totalTimeTv;
    @BindView
    ProgressBar prLoading, prLoadingInfo;
    @BindView
    TextView txtVideoName, btnRetry;
    @BindView
    PlayerView playerVideoView;
    @BindView
    RelativeLayout playerControlView;
    @BindView
    TransView bgTransVideo;
    @BindView
    SeekBar seekBar;
    @BindView
    ImageView playPauseBtn, imgRepeatVideo, btnDownload, btnNext, btnPrev, imgFullScreen;
    @BindView
    TextView txtCancelNext;
    @BindView
    TextView txtTitleNextVideo;

    @BindView
    RelativeLayout rlWaitNextVideo;
    @BindView
    CircularProgressBar prWaitNext;
    /**
     * Assigned together with loadControl when loadVideo builds the player, and reused for the
     * player's lifetime.
     */
    @NonNull
    public e2.l_2 bandwidthMeter;
    @NonNull
    public androidx.media3.exoplayer.j_2 loadControl;
    /**
     * Once this is non-null, the network callback has been created, so setupListeners builds and
     * registers it only once per view.
     */
    public ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * This records whether networkCallback is currently registered. Attach never registers it
     * twice, and detach only unregisters a callback that is registered.
     */
    private boolean networkCallbackRegistered;

    /**
     * Sets the two callback fields and the context but does not call initViews, so the layout is
     * not inflated and no views are bound.
     */
    public VideoPlayerNoTop(@NonNull Context context) {
        super(context);
        this.streamInfoCallback = new StreamInfoReceiver(this);
        this.errorListener = new ErrorListener(this);
        this.context = context;
    }

    /**
     * The final callback fields and the context are set before initViews, because setupListeners
     * creates listeners that hold this view.
     */
    public VideoPlayerNoTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.streamInfoCallback = new StreamInfoHandlers(this, 0);
        this.errorListener = new ErrorListener(this);
        this.context = context;
        initViews();
    }

    public VideoPlayerNoTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.streamInfoCallback = new StreamInfoReceiver(this);
        this.errorListener = new ErrorListener(this);
        this.context = context;
        initViews();
    }

    public DraggableView getDraggableMain() {
        return drMain;
    }

    /**
     * Leaves fullscreen: portrait orientation, a top player sized from the video's aspect ratio,
     * the fullscreen icon and btnNext margins put back, the window fullscreen flag cleared, and
     * the draggable view switched to portrait. context must be a BaseAddDownloadActivity for the
     * casts below.
     */
    public final void exitFullscreen() {
        fullScreen = false;
        imgFullScreen.setSelected(false);
        ((BaseAddDownloadActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) rlTopPlayer.getLayoutParams();
        // The width is set first because the aspect-ratio height below is computed from it.
        layoutParams0.width = AppApplication.instance.screenWidth;
        int mHeight = (int) context.getResources().getDimension(R.dimen.content_android);
        // The height scales the width by videoHeight/videoWidth, multiplying before dividing so
        // integer division keeps precision. A result at or above the screen height first loses 150
        // pixels, and the height is then capped at 7/10 of the screen. Example: width 1080 with a
        // 1920x1080 video gives 1080*1080/1920 = 607; on a 2000-pixel screen that stays 607, as it
        // is under the 1400 cap. Until both video dimensions are known, the content_android
        // dimension is used.
        if (videoWidth > 0 && videoHeight > 0) {
            int promiseHeight = layoutParams0.width * videoHeight / videoWidth;
            mHeight = promiseHeight >= AppApplication.instance.screenHeight ? promiseHeight - 150 : promiseHeight;
            if (mHeight > AppApplication.instance.screenHeight * 7 / 10) {
                mHeight = AppApplication.instance.screenHeight * 7 / 10;
            }
        }
        layoutParams0.height = mHeight;
        rlTopPlayer.requestLayout();
        // The draggable view gets the same height as rlTopPlayer, so both stay in step after
        // resizing.
        drMain.setTopViewHeight(mHeight);

        // margin fullscreen
        if (Build.VERSION.SDK_INT > 29) {
            // Above API 29, the fullscreen icon's margins return to zero, undoing the end margin
            // that toggleFullscreen adds.
            ViewGroup.MarginLayoutParams lp0 = (RelativeLayout.LayoutParams) imgFullScreen.getLayoutParams();
            lp0.setMargins(0, 0, 0, 0);
            imgFullScreen.setLayoutParams(lp0);
        }

        ViewGroup.MarginLayoutParams lp2 = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
        // btnNext goes back from the fullscreen start margin to controls_margin.
        lp2.setMarginStart((int) context.getResources().getDimension(R.dimen.controls_margin));
        btnNext.setLayoutParams(lp2);
        ((BaseAddDownloadActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        drMain.setLandscape(false);
    }

    /**
     * Puts the view into its loading state, builds the player on first use, binds the
     * related-video list and then requests a playable link. The link is requested through a
     * callback object, which gets the source, the start time and the video fields, so the method
     * does not wait for a result.
     */
    public final void loadVideo(String url, String videoId, String videoName, String duration, String thumbnailUrl) {
        this.setVisibility(VISIBLE);
        prLoading.setVisibility(VISIBLE);
        prLoadingInfo.setVisibility(VISIBLE);
        llError.setVisibility(GONE);
        nsInfo.setVisibility(GONE);
        drMain.maximize();
        imgThumbVideo.setVisibility(VISIBLE);
        a2.i_2.e(context, thumbnailUrl, imgThumbVideo);
        // This also leaves fullscreen if it is on, so every load starts at the fixed top height.
        updateTopPlayerHeight();

        try {
            // This event reads the fields that playVideo sets, while GET_LINK below uses the
            // parameters. The two agree when loading goes through playVideo. A logging failure is
            // only reported and does not stop the load.
            Bundle bundle = new Bundle();
            String from = androidx.appcompat.widget.k_2.f(context);
            bundle.putString("from", from);
            bundle.putString("id", this.videoId);
            bundle.putString("name", this.videoName);
            bundle.putString("duration", String.valueOf(this.duration));
            EventLogger.getInstance().logEvent(context, "USER_PLAY_ONLINE", bundle);
        } catch (Exception ex) {
            d2_2.c(ex);
        }

        // The player is built once per lifetime. After releasePlayer sets it to null, the next
        // load makes a new player with a fresh bandwidth meter and load control.
        if (player == null) {
            bandwidthMeter = new e2.l_2(context, new e2.a_2.b_2(1000));
            f2.e_2 allocator = new f2.e_2(16);
            i1.a_2.e(true);
            i1.a_2.e(true);
            androidx.media3.exoplayer.j_2.b(1024, 0, "bufferForPlaybackMs", "0");
            androidx.media3.exoplayer.j_2.b(1024, 0, "bufferForPlaybackAfterRebufferMs", "0");
            androidx.media3.exoplayer.j_2.b(32768, 1024, "minBufferMs", "bufferForPlaybackMs");
            androidx.media3.exoplayer.j_2.b(32768, 1024, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            androidx.media3.exoplayer.j_2.b(65536, 32768, "maxBufferMs", "minBufferMs");
            i1.a_2.e(true);
            i1.a_2.e(true);
            i1.a_2.e(true);
            // The sizes passed here match the labels in the calls above: 32768 for minBufferMs,
            // 65536 for maxBufferMs, and 1024 for both bufferForPlaybackMs and
            // bufferForPlaybackAfterRebufferMs.
            loadControl = new androidx.media3.exoplayer.j_2(allocator, 32768, 65536, 1024, 1024, -1, true);
            androidx.media3.exoplayer.n_2.b_2 builder = new androidx.media3.exoplayer.n_2.b_2(context);
            builder.c(bandwidthMeter);
            builder.b(loadControl);
            player = builder.a();
            playerVideoView.setPlayer(player);
            // bgTransVideo is only given the player when it was bound from the layout.
            if (bgTransVideo != null) {
                bgTransVideo.setPlayerVideo(player);
            }
            player.I(false);
            // Both listeners sit inside the creation branch, so each player instance gets them
            // once and reloads don't add duplicates.
            player.l.a(new PlaybackStateListener(this));
            player.l.a(new PlaybackEventListener(this));
        }

        // Every load sets a new layout manager and adapter. The adapter gets a copy of
        // relatedVideos, so later changes to the field don't change the shown list.
        rcRelativeVideo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        SearchAdapter adapter = new SearchAdapter(context, new ArrayList<>(this.relatedVideos),
                new androidx.media3.exoplayer.m0_2(this, 5));
        rcRelativeVideo.setAdapter(adapter);
        RecyclerItemClicks.attach(rcRelativeVideo).listener = new androidx.media3.exoplayer.n0_2(this, 6);

        // Both runnables are created once and reused. The removeCallbacks calls elsewhere need the
        // same instances that were posted.
        if (hideRunnableCallback == null) {
            hideRunnableCallback = new ProgressUpdater(this);
        }

        if (hideRunnable == null) {
            hideRunnable = new q0(this, 3);
        }

        // This start time of the link request is handed to whichever callback is used below.
        long callTime = System.currentTimeMillis();
        String from = androidx.appcompat.widget.k_2.f(context);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("id", videoId);
            bundle.putString("name", videoName);
            bundle.putString("duration", duration);
            EventLogger.getInstance().logEvent(context, "GET_LINK", bundle);
        } catch (Exception ex) {
            d2_2.c(ex);
        }
        // Sources other than "yt" go straight to ApiHelper.getLink. "yt" first goes through
        // LibHelper.checkInstance, whose callback also carries the url.
        if (!from.equals("yt")) {
            ApiHelper.getLink(context, url, from, new GetLinkCallback(this, from, callTime, videoId, videoName, duration));
        } else {
            LibHelper.checkInstance(context, new LibInstanceCallback(this, url, from, videoId, videoName, duration, callTime));
        }
    }

    /**
     * Called from initViews once the views are bound. It wires the draggable view, seek bar, touch
     * handling, buttons and the network callback inside one try, so an exception part way through
     * leaves the later listeners unset and is only reported.
     */
    public final void setupListeners() {
        try {
            drMain.setDraggableListener(new PlayerListener(this));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // Progress changes made while the user is not dragging don't touch the
                        // label.
                        if (seeking) {
                            currentTimeTv.setText(TimeFormatter.format(VideoPlayerNoTop.this.seekBar.getProgress()));
                            showPlayerControls();
                        }
                    } catch (Exception ex) {
                        d2_2.c(ex);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    try {
                        // For the length of the drag, the progress updater and the pending control
                        // hide are cancelled. hideHandler is set to null and remade when the drag
                        // ends.
                        if (hideHandler != null) {
                            hideHandler.removeCallbacks(hideRunnableCallback);
                            hideHandler = null;
                        }
                        controlsHandler.removeCallbacks(hideRunnable);
                        seeking = true;
                    } catch (Exception ex) {
                        d2_2.c(ex);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        Looper mainLooper = Looper.getMainLooper();
                        if (mainLooper != null) {
                            if (hideHandler == null) {
                                hideHandler = new Handler(mainLooper);
                            }
                            // Progress updates resume 1 second after release, and the controls
                            // hide 5 seconds after release unless they are shown again.
                            hideHandler.postDelayed(hideRunnableCallback, 1000L);
                        }
                        controlsHandler.postDelayed(hideRunnable, 5L * 1000);
                        seeking = false;
                        // The spinner marks the seek as loading and the controls are hidden. The
                        // seek bar's progress is passed as the position with the same call that
                        // seekTo uses.
                        prLoading.setVisibility(VISIBLE);
                        playerControlView.setVisibility(GONE);
                        player.h(0, seekBar.getProgress(), false);
                    } catch (Exception ex) {
                        d2_2.c(ex);
                    }
                }
            });

            // An ACTION_UP within 5 pixels of the ACTION_DOWN on both axes counts as a tap. For
            // example, down at (100,200) and up at (103,204) is a tap, while up at (106,200) is
            // not. Any event that doesn't return early reaches bgTransVideo.onTouch at the end as
            // well, and that call's result is what this listener returns.
            playerControlView.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            bgTransVideo.onTouch(v, event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Outside fullscreen, a move is consumed here and never reaches
                            // bgTransVideo.
                            if (!fullScreen) {
                                return true;
                            } else {
                                bgTransVideo.onTouch(v, event);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            float deltaX = Math.abs(downX - upX);
                            float deltaY = Math.abs(downY - upY);
                            boolean isClick = (!(deltaX > 5) && !(deltaY > 5));
                            if (isClick) {
                                // While the spinner shows, a tap is consumed and the controls keep
                                // their state; otherwise a tap hides visible controls.
                                if (prLoading.getVisibility() == VISIBLE) {
                                    return true;
                                }
                                if (playerControlView.getVisibility() == VISIBLE) {
                                    playerControlView.setVisibility(INVISIBLE);
                                }
                            } else {
                                bgTransVideo.onTouch(v, event);
                            }
                            break;
                    }
                    return bgTransVideo.onTouch(v, event);
                }
            });

            // The selected state of bgTransVideo marks that a tap paused playback; a tap while
            // paused resumes.
            bgTransVideo.setOnClickListener(v -> {
                if (player.isPlaying()) {
                    v.setSelected(true);
                    pausePlayback();
                } else {
                    v.setSelected(false);
                    resumePlayback();
                }
            });
            bgTransVideo.setOnChangeProgress(new z0_2(this, 4));

            // Outside fullscreen this returns false, so the view handles the event itself and the
            // click listener above toggles playback. In fullscreen it always returns true, which
            // stops that click handling, and a tap manages the controls instead.
            bgTransVideo.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!fullScreen) {
                        return false;
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getX();
                            downY = event.getY();
                            bgTransVideo.onTouch(v, event);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            bgTransVideo.onTouch(v, event);
                            break;

                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            float deltaX = Math.abs(downX - upX);
                            float deltaY = Math.abs(downY - upY);
                            boolean isClick = (!(deltaX > 5) && !(deltaY > 5));
                            if (isClick) {
                                // Taps are ignored while the next-video panel or the loading
                                // spinner is showing.
                                if (rlNextVideo.getVisibility() == VISIBLE || prLoading.getVisibility() == VISIBLE) {
                                    return true;
                                }
                                // An INVISIBLE panel is shown through showPlayerControls, which
                                // restarts the 5-second hide timer. A VISIBLE or GONE panel is
                                // only set visible, with no timer change.
                                if (playerControlView.getVisibility() == INVISIBLE) {
                                    showPlayerControls();
                                } else {
                                    playerControlView.setVisibility(VISIBLE);
                                }
                            } else {
                                bgTransVideo.onTouch(v, event);
                            }
                            break;
                    }
                    return true;
                }
            });

            playPauseBtn.setOnClickListener(v -> {
                if (player.isPlaying()) {
                    pausePlayback();
                } else {
                    resumePlayback();
                }
            });

            hidePlayerBtn.setOnClickListener(new d0_2(this, 1));

            btnDownload.setOnClickListener(new AudioClickActions(this, 1));

            // Retry reloads with the details stored by the last playVideo call, turning duration
            // back into a String.
            btnRetry.setOnClickListener(v -> loadVideo(sourceLink, videoId, videoName, String.valueOf(duration), thumbnailUrl));

            txtCancelNext.setOnClickListener(v -> hideNextCountdown(this));

            // Repeat cancels the next-video countdown, seeks to the start with the spinner shown
            // and resumes playback.
            imgRepeatVideo.setOnClickListener(v -> {
                hideNextCountdown(this);
                seekTo(this, 0);
                resumePlayback();
            });

            rlWaitNextVideo.setOnClickListener(new com.obnerex.player.o_2(this, 3));

            btnNext.setOnClickListener(new p_2(this, 3));

            btnPrev.setOnClickListener(new SearchClickActions(this, 1));

            imgFullScreen.setOnClickListener(v -> toggleFullscreen(this));

            // The network callback is created only once per view, because connectivityManager
            // stays non-null afterwards. It is unregistered on detach and registered again on
            // attach.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest req = new NetworkRequest.Builder().build();
                // Network callbacks arrive off the main thread, so the reload is posted to the
                // main looper. It runs only when the spinner is still showing and a player exists,
                // so a load was under way.
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        super.onAvailable(network);
                        if (prLoading.getVisibility() == VISIBLE && player != null) {
                            new Handler(Looper.getMainLooper()).post(() -> loadVideo(sourceLink, videoId, videoName, String.valueOf(duration), thumbnailUrl));
                        }
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        super.onLost(network);
                        ContextTasks.run(context, new d1_2(this, 4));
                    }
                };
                // This is the first registration. Later registrations happen in onAttachedToWindow
                // after a detach.
                connectivityManager.registerNetworkCallback(req, networkCallback);
                networkCallbackRegistered = true;
            }
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * This re-registers only after a detach cleared the flag, because setupListeners already
     * registered the callback when the view was built.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (connectivityManager != null && networkCallback != null && !networkCallbackRegistered) {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            networkCallbackRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach means a returning network no longer triggers reloads on a view
        // outside the window.
        if (connectivityManager != null && networkCallback != null && networkCallbackRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallbackRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public void setOnClickVideoNoTop(OnClickVideoNoTop clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * layout_player is inflated without attaching and then added by hand, and ButterKnife binds
     * the annotated fields to views inside it. setupListeners runs last because it uses those
     * bound views, and themeManager and relatedVideos must exist before the first load.
     */
    public final void initViews() {
        try {
            final View rootView = LayoutInflater.from(context).inflate(R.layout.layout_player, this, false);
            addView(rootView);
            ButterKnife.a(rootView, this);

            themeManager = new ThemeManager(getContext());
            relatedVideos = new ArrayList<>();

            setupListeners();
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * A selected play/pause button marks the paused state. The controls are shown and their hide
     * timer restarted before pausing.
     */
    public final void pausePlayback() {
        if (player != null) {
            playPauseBtn.setSelected(true);
            showPlayerControls();
            player.pause();
        }
    }

    /**
     * This is the entry point for a new video. It stores the details for retries, stops any
     * MusicPlayback playback, pauses a video that is playing and hides its controls, then calls
     * loadVideo. Any exception is only reported.
     */
    public final void playVideo(String url, String videoId, String videoName, int duration, String thumbnailUrl, ArrayList<Video> videos) {
        try {
            sourceLink = url;
            this.videoId = videoId;
            this.videoName = videoName;
            this.duration = duration;
            this.thumbnailUrl = thumbnailUrl;
            // videos must not be null. loadVideo copies it, and a null list throws, which the
            // catch below reports after the loading state is already showing.
            relatedVideos = videos;

            bgTransVideo.setPlayerVideoView(this.getRootView());

            ContextTasks.run(context, new l0_2(this, 4));
            if (MusicPlayback.isPlaying()) {
                MusicPlayback.stop();
            }
            // streamInfo is dropped only when playback was running and it has a URL. Otherwise the
            // old value stays until loadStreamInfo replaces it.
            if (player != null && player.isPlaying()) {
                if (streamInfo != null) {
                    if (streamInfo.url != null) {
                        streamInfo = null;
                    }
                }
            }
            if (player != null && player.isPlaying()) {
                player.pause();
                playerControlView.setVisibility(GONE);
            }
            loadVideo(url, videoId, videoName, String.valueOf(duration), thumbnailUrl);
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * Shows the stream's name, then picks the audio download link, the playback URL videoUrl and a
     * video download link. It then builds a media source for videoUrl and prepares the player.
     * Preparation happens only when DownloadLinks.audioLink and videoUrl are both non-empty, and
     * it expects player to exist already, since no null check is made.
     */
    public static void loadStreamInfo(VideoPlayerNoTop top, StreamInfoImpl streamInfo) {
        Context context = top.context;
        try {
            top.streamInfo = streamInfo;
            top.llError.setVisibility(GONE);
            top.nsInfo.setVisibility(VISIBLE);
            top.txtVideoName.setText(top.streamInfo.name);
            top.videoNameTab.setText(top.streamInfo.name);
            // This ends up as the index of the first audio stream whose format name is "m4a", and
            // that stream's URL becomes DownloadLinks.audioLink. With no m4a stream, audioLink
            // keeps its earlier value.
            int mVideoStreamIndex = 0;

            for (int i = 0; i < top.streamInfo.getAudioStreams().size(); i++) {
                if (((AudioStreamImpl) top.streamInfo.getAudioStreams().get(i)).mediaFormat.name.equals("m4a")) {
                    mVideoStreamIndex = i;
                    DownloadLinks.audioLink = (((AudioStreamImpl) top.streamInfo.getAudioStreams().get(mVideoStreamIndex)).url);
                    break;
                }
            }
            // Playback uses the last entry of getVideoStreams. With three streams that is index 2;
            // an empty list throws, and the catch leaves the info shown with no player
            // preparation.
            top.videoUrl = (((VideoStreamImpl) top.streamInfo.getVideoStreams().get(top.streamInfo.getVideoStreams().size() - 1)).url);

            // The switch maps 2160p to 0 down to 144p at 7, and any other resolution stays -1.
            // Only 480p and lower, index 4 to 7, can set videoLink, and only while it is empty.
            // For example, streams 1080p, 480p, 360p give the 480p URL. The check reads the shared
            // static value, so a non-empty videoLink already there is kept.
            for (int i = 0; i < top.streamInfo.getVideoOnlyStreams().size(); i++) {
                VideoStreamImpl videoStream = (VideoStreamImpl) top.streamInfo.getVideoOnlyStreams().get(i);
                int index = -1;
                switch (videoStream.resolution) {
                    case "2160p":
                        index = 0;
                        break;
                    case "1440p":
                        index = 1;
                        break;
                    case "1080p":
                        index = 2;
                        break;
                    case "720p":
                        index = 3;
                        break;
                    case "480p":
                        index = 4;
                        break;
                    case "360p":
                        index = 5;
                        break;
                    case "240p":
                        index = 6;
                        break;
                    case "144p":
                        index = 7;
                        break;
                }
                if (index == 4 || index == 5 || index == 6 || index == 7) {
                    if (TextUtils.isEmpty(DownloadLinks.videoLink)) {
                        DownloadLinks.videoLink = (videoStream.url);
                    }
                }
            }
            // Without a 480p-or-lower match, the last video-only stream is used, or the last
            // combined video stream when there are no video-only streams.
            if (TextUtils.isEmpty(DownloadLinks.videoLink)) {
                if (top.streamInfo.getVideoOnlyStreams().isEmpty()) {
                    DownloadLinks.videoLink = (((VideoStreamImpl) streamInfo.getVideoStreams().get(streamInfo.getVideoStreams().size() - 1)).url);
                } else {
                    DownloadLinks.videoLink = (((VideoStreamImpl) streamInfo.getVideoOnlyStreams().get(streamInfo.getVideoOnlyStreams().size() - 1)).url);
                }
            }

            top.prLoadingInfo.setVisibility(GONE);
            if (!TextUtils.isEmpty(DownloadLinks.audioLink) && !TextUtils.isEmpty(top.videoUrl)) {
                new f2.g_2.a_2(context).a();
                k1.k_2.a_2 cacheDataSourceFactory = new k1.k_2.a_2(context);
                j2.j_2 extractorsFactory = new j2.j_2();
                n0_2 mediaSourceFactory =
                        new n0_2(extractorsFactory);
                Object tag = new Object();
                f2.h_2 allocator = new f2.h_2(-1);

                androidx.media3.common.j_2 mediaItem = androidx.media3.common.j_2.a(Uri.parse(top.videoUrl));

                androidx.media3.common.j_2.g_2 localConfiguration = mediaItem.t;
                // getClass is called only to throw a NullPointerException if the item has no local
                // configuration; its result is unused.
                localConfiguration.getClass();

                mediaItem.t.getClass();
                androidx.media3.common.j_2.d_2 drm = mediaItem.t.c;

                s1.o_2 drmSessionManager;
                if (drm == null || f0_2.a < 18) {
                    drmSessionManager = s1.o_2.a;
                } else {
                    synchronized (tag) {
                        s1.c_2 drmSessionManager1 = null;
                        if (!f0_2.a(drm, null)) {
                            drmSessionManager1 = s1.f_2.b(drm);
                        }
                        drmSessionManager = drmSessionManager1;
                    }
                }
                m0_2 audioSource =
                        new m0_2(
                                mediaItem,
                                cacheDataSourceFactory,
                                mediaSourceFactory,
                                drmSessionManager,
                                allocator,
                                1048576);
                top.player.F(audioSource);
                top.player.prepare();

                // controlsHandler is created the first time a stream is prepared and then reused.
                if (top.controlsHandler == null) {
                    Looper looper = Looper.getMainLooper();
                    top.controlsHandler = new Handler(looper);
                }
            }
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * An unselected play/pause button marks playing. Unlike pausePlayback, this does not show the
     * controls.
     */
    public final void resumePlayback() {
        if (player != null) {
            playPauseBtn.setSelected(false);
            player.play();
        }
    }

    /**
     * In fullscreen this first leaves fullscreen. Then the top player gets the screen width and
     * the fixed content_android height.
     */
    public final void updateTopPlayerHeight() {
        if (fullScreen) {
            exitFullscreen();
        }
        // This runs after any exitFullscreen call above, so the aspect-ratio height that
        // exitFullscreen set is replaced by the fixed content_android height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopPlayer.getLayoutParams();
        layoutParams.width = AppApplication.instance.screenWidth;
        int mHeight = (int) context.getResources().getDimension(R.dimen.content_android);
        layoutParams.height = mHeight;
        rlTopPlayer.requestLayout();
        drMain.setTopViewHeight(mHeight);
    }

    /**
     * Cancels the progress updater, hides the whole view and frees the player. player is then
     * null, so the next loadVideo builds a new one, and repeated calls do nothing.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                if (hideHandler != null) {
                    hideHandler.removeCallbacks(hideRunnableCallback);
                    hideHandler = null;
                }
                this.setVisibility(GONE);

                player.N();
                player.B();
                player = null;
            }
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * Removing before posting keeps only one pending hide, so the controls hide 5 seconds after
     * the latest call. Calls at 0 s and 3 s, for example, hide them at 8 s.
     */
    public final void showPlayerControls() {
        try {
            playerControlView.setVisibility(VISIBLE);
            controlsHandler.removeCallbacks(hideRunnable);
            controlsHandler.postDelayed(hideRunnable, 5L * 1000);
        } catch (Exception ex) {
            d2_2.c(ex);
        }
    }

    /**
     * Entering fullscreen sets landscape orientation and makes the top player fill its parent. The
     * draggable view gets the screen height and is told it is landscape. Above API 29 an end
     * margin goes on the fullscreen icon, btnNext gets the wider margin, and the window gets the
     * fullscreen flag. Leaving goes through exitFullscreen. context must be a
     * BaseAddDownloadActivity.
     */
    public static void toggleFullscreen(VideoPlayerNoTop top) {
        if (top.fullScreen) {
            top.exitFullscreen();
        } else {
            Context context = top.context;
            try {
                top.fullScreen = true;
                top.imgFullScreen.setSelected(true);
                ((BaseAddDownloadActivity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) top.rlTopPlayer.getLayoutParams();
                layoutParams0.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams0.height = ViewGroup.LayoutParams.MATCH_PARENT;
                top.rlTopPlayer.requestLayout();
                top.drMain.setTopViewHeight(AppApplication.instance.screenHeight);
                top.drMain.setLandscape(true);

                // margin fullscreen
                if (Build.VERSION.SDK_INT > 29) {
                    ViewGroup.MarginLayoutParams lp0 = (RelativeLayout.LayoutParams) top.imgFullScreen.getLayoutParams();
                    lp0.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.control_margin), 0);
                    top.imgFullScreen.setLayoutParams(lp0);
                    top.imgFullScreen.requestLayout();
                }

                ViewGroup.MarginLayoutParams lp2 = (RelativeLayout.LayoutParams) top.btnNext.getLayoutParams();
                lp2.setMarginStart((int) context.getResources().getDimension(R.dimen.controls_margin_fullscreen));
                top.btnNext.setLayoutParams(lp2);

                ((BaseAddDownloadActivity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception ex) {
                d2_2.c(ex);
            }
        }
    }

    /**
     * In fullscreen this only leaves fullscreen; the draggable view is minimized only when not in
     * fullscreen.
     */
    public static void toggleFullscreenOrCollapse(VideoPlayerNoTop top) {
        if (top.fullScreen) {
            top.exitFullscreen();
        } else {
            top.drMain.minimize();
        }
    }

    /**
     * The cancel label goes GONE, while the countdown ring goes INVISIBLE and keeps its layout
     * space.
     */
    public static void hideNextCountdown(VideoPlayerNoTop top) {
        top.txtCancelNext.setVisibility(View.GONE);
        top.prWaitNext.setVisibility(View.INVISIBLE);
    }

    /**
     * The short snackbar is anchored on llNotify.
     */
    public static void showSnackbar(VideoPlayerNoTop top, String text) {
        Snackbar snackbar = Snackbar.make(top.llNotify, text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * The spinner is shown before the seek, and nothing happens while player is null. The position
     * is passed as given.
     */
    public static void seekTo(VideoPlayerNoTop top, int position) {
        if (top.player != null) {
            top.prLoading.setVisibility(VISIBLE);
            top.player.h(0, position, false);
        }
    }

    /**
     * INVISIBLE rather than GONE matters: a fullscreen tap on bgTransVideo calls
     * showPlayerControls only for an INVISIBLE panel.
     */
    public static void hidePlayerControls(VideoPlayerNoTop top) {
        top.playerControlView.setVisibility(INVISIBLE);
    }
}
