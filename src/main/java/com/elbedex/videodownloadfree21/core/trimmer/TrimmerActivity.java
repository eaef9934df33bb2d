/*
 * Screen that plays a local video and lets the user choose a start and end point for trimming.
 * onCreate builds an ExoPlayer for the path in the VIDEO_PATH extra. TrimmerPlayerListener waits
 * for the ready state to learn the duration and set up the timeline view. Handle moves on the
 * timeline come back through TrimmerTimelineDelegate into updateTrimRange. leftMs and rightMs hold
 * the range in milliseconds, and TrimRangeListener also sets them from the duration sheet. A
 * static instance field exposes the live activity to other classes from onCreate until onDestroy.
 */
package com.elbedex.videodownloadfree21.core.trimmer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewbinding.ViewBinding;

import com.aldevik.logeventlib.LogEventLibs;
import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.base.BaseActivity;
import com.elbedex.videodownloadfree21.databinding.ActivityTrimmerBinding;
import com.elbedex.videodownloadfree21.service.music.MusicPlayerRemote;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.elbedex.videodownloadfree21.utils.ads.ConfigUtils;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.Timer;

@SuppressLint("UnsafeOptInUsageError")
public class TrimmerActivity extends BaseActivity<ActivityTrimmerBinding> {
    /**
     * Set in onCreate and cleared in onDestroy; null while no trimmer is alive.
     */
    public static TrimmerActivity instance;

    public ConfigEntity config;
    public ExoPlayer player;
    public String videoPath;

    public File videoFile;
    /**
     * Guards the one-time timeline setup, because the player can report the ready state more than
     * once.
     */
    public boolean durationReady = false;
    /**
     * Stays 0 until the player is ready; conversions between timeline fractions and milliseconds
     * depend on it.
     */
    public float videoDurationMs;
    /**
     * Trim start and end in milliseconds; updateTimeLabels shows both and their difference.
     */
    public long leftMs;
    public long rightMs;

    /**
     * A new Timer is made on each play; it is cancelled on pause and in onDestroy, and stays null
     * until the first play.
     */
    public Timer progressTimer;
    public TrimProgressRunnable timelineUpdater;

    public ProgressDialog progressDialog;

    /**
     * Returned to the caller by onBackPressed under the HAS_CUT_VIDEO extra.
     */
    public boolean hasCutVideo = false;

    @Override
    public final ViewBinding createBinding() {
        return ActivityTrimmerBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initViews() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogEventLibs.trackActivityOpened("TrimmerActivity");
        instance = this;
        config = ConfigUtils.fetchConfig(this);

        MusicPlayerRemote.restartPlayback();
        // Closes an open picture-in-picture player before this screen builds its own player.
        if (VideoPlayerPiP.instance != null) {
            VideoPlayerPiP.instance.finish();
        }
        if (PlayerActivity.w0 != null) {
            PlayerActivity.w0.finishAndRemoveTask();
        }

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Decoder fallback lets the player try another decoder if the first one fails to
        // initialise.
        renderersFactory.setEnableDecoderFallback(true);
        player = new ExoPlayer.Builder(this, renderersFactory).build();
        binding.playerView.setPlayer(player);

        // VIDEO_PATH must be present, because new File throws NullPointerException on a null path.
        videoPath = getIntent().getStringExtra("VIDEO_PATH");
        videoFile = new File(videoPath);

        // Created once and reused; togglePlayback posts it to the timeline view each time playback
        // starts.
        timelineUpdater = new TrimProgressRunnable(this, 1);

        player.addListener(new TrimmerPlayerListener(this));

        // prepare only starts loading; setup that needs the duration waits for
        // TrimmerPlayerListener.
        player.setMediaItems(ImmutableList.of(MediaItem.fromUri(videoPath)));
        player.prepare();

        // One click listener class serves all seven controls, told apart by index 0 to 6.
        binding.imgBack.setOnClickListener(new TrimmerClickListener(this, 0));
        binding.imgCancel.setOnClickListener(new TrimmerClickListener(this, 1));
        binding.imgCheck.setOnClickListener(new TrimmerClickListener(this, 2));
        binding.imgPrevious.setOnClickListener(new TrimmerClickListener(this, 3));
        binding.imgPlay.setOnClickListener(new TrimmerClickListener(this, 4));

        binding.tvStartTime.setOnClickListener(new TrimmerClickListener(this, 5));
        binding.tvEndTime.setOnClickListener(new TrimmerClickListener(this, 6));
    }

    public final void showPlayButton() {
        binding.imgPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * The pause branch cancels the timer before stopping the player. The play branch makes a new
     * Timer, because a cancelled Timer cannot take new tasks, and schedules ticks every 100 ms
     * with no initial delay.
     */
    public final void togglePlayback() {
        if (player.isPlaying()) {
            progressTimer.cancel();
            player.setPlayWhenReady(false);
            showPlayButton();
        } else {
            // progressTimer to update progress
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new PlaybackTimerTask(this), 0, 100L);  // 100ms
            MusicPlayerRemote.restartPlayback();
            player.setPlayWhenReady(true);
            binding.timelineView.post(timelineUpdater);
            binding.imgPlay.setImageResource(R.drawable.ic_pause);
        }
    }

    /**
     * true shows an indeterminate dialog that the user cannot cancel; false dismisses the last one
     * if it is still showing.
     */
    public final void setLoadingDialog(String message, boolean state) {
        if (state)
            progressDialog =
                    ProgressDialog.show(this, getString(R.string.loading), message, true,
                            false);
        else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Converts the handle fractions to milliseconds, rounding up. Example: a left fraction of 0.25
     * on a 10,001 ms video gives 2,500.25, stored as 2,501.
     */
    public static void updateTrimRange(TrimmerActivity activity) {
        activity.leftMs = (long) Math.ceil(activity.binding.timelineView.getLeftProgress() * activity.videoDurationMs);
        activity.rightMs = (long) Math.ceil(activity.binding.timelineView.getRightProgress() * activity.videoDurationMs);
        activity.updateTimeLabels();
    }

    /**
     * The start and end labels are underlined across their full text; the total shown is end minus
     * start.
     */
    public final void updateTimeLabels() {
        SpannableString str = new SpannableString(Utils.formatTimeWithMillis(leftMs));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        binding.tvStartTime.setText(str);

        str = new SpannableString(Utils.formatTimeWithMillis(rightMs));
        str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        binding.tvEndTime.setText(str);

        binding.tvTotalTime.setText(getString(R.string.total) + ": " + Utils.formatTimeWithMillis(rightMs - leftMs));
    }

    @Override
    public final void onBackPressed() {
        // Always reports RESULT_OK; the caller reads the HAS_CUT_VIDEO flag from the returned
        // intent.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("HAS_CUT_VIDEO", hasCutVideo);
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Clears the static reference, cancels any timer so no more ticks reach the UI thread, and
        // then releases the player.
        instance = null;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        player.release();
        super.onDestroy();
    }
}
