package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.trimmer.CustomVideoTimelinePlayView;

/**
 * Binding for activity_trimmer: the preview player, the trim timeline, the three time labels and
 * the five buttons.
 */
public final class ActivityTrimmerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final CustomVideoTimelinePlayView timelineView;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgCancel;
    @NonNull
    public final ImageView imgCheck;
    @NonNull
    public final ImageView imgPrevious;
    @NonNull
    public final ImageView imgPlay;

    public ActivityTrimmerBinding(@NonNull LinearLayout rootView, @NonNull PlayerView playerView,
                                  @NonNull CustomVideoTimelinePlayView timelineView, @NonNull TextView tvStartTime,
                                  @NonNull TextView tvEndTime, @NonNull TextView tvTotalTime, @NonNull ImageView imgBack,
                                  @NonNull ImageView imgCancel, @NonNull ImageView imgCheck,
                                  @NonNull ImageView imgPrevious, @NonNull ImageView imgPlay) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.timelineView = timelineView;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.tvTotalTime = tvTotalTime;
        this.imgBack = imgBack;
        this.imgCancel = imgCancel;
        this.imgCheck = imgCheck;
        this.imgPrevious = imgPrevious;
        this.imgPlay = imgPlay;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTrimmerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_trimmer, null, false));
    }

    @NonNull
    public static ActivityTrimmerBinding bind(@NonNull View view) {
        int[] ids = {R.id.player_view, R.id.timeline_view, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_total_time,
                R.id.img_back, R.id.img_cancel, R.id.img_check, R.id.img_previous, R.id.img_play};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityTrimmerBinding((LinearLayout) view, (PlayerView) views[0], (CustomVideoTimelinePlayView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (ImageView) views[5],
                (ImageView) views[6], (ImageView) views[7], (ImageView) views[8], (ImageView) views[9]);
    }
}
