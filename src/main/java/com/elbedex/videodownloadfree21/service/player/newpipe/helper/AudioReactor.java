package com.elbedex.videodownloadfree21.service.player.newpipe.helper;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Tells audio-effect apps (equalizers) about the player's audio session while it exists.
 */
public final class AudioReactor implements AnalyticsListener {
    private final Context context;
    private final ExoPlayer player;

    public AudioReactor(Context context, ExoPlayer player) {
        this.context = context;
        this.player = player;
        player.addAnalyticsListener(this);
    }

    public void dispose() {
        player.removeAnalyticsListener(this);
        notifySession(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION, player.getAudioSessionId());
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int audioSessionId) {
        notifySession(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION, audioSessionId);
    }

    private void notifySession(String action, int audioSessionId) {
        context.sendBroadcast(new Intent(action)
                .putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId)
                .putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName()));
    }
}
