package com.elbedex.videodownloadfree21.service.player.newpipe.helper;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/** Where the online player reads streams from: the network, reporting to the bandwidth meter. */
public final class PlayerDataSource {
    private final DefaultDataSource.Factory dataSourceFactory;

    public PlayerDataSource(Context context, TransferListener transferListener) {
        dataSourceFactory = new DefaultDataSource.Factory(context).setTransferListener(transferListener);
    }

    public ProgressiveMediaSource.Factory getExtractorMediaSourceFactory() {
        return new ProgressiveMediaSource.Factory(dataSourceFactory);
    }
}
