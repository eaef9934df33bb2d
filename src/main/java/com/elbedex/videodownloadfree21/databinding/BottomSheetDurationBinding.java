package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for bottom_sheet_duration: four pickers (hour, minute, second, tenth) and the two
 * buttons.
 */
public final class BottomSheetDurationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final NumberPicker npHour;
    @NonNull
    public final NumberPicker npMinute;
    @NonNull
    public final NumberPicker npSecond;
    @NonNull
    public final NumberPicker npMillisecond;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOK;

    public BottomSheetDurationBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npHour,
                                      @NonNull NumberPicker npMinute, @NonNull NumberPicker npSecond,
                                      @NonNull NumberPicker npMillisecond, @NonNull TextView tvCancel,
                                      @NonNull TextView tvOK) {
        this.rootView = rootView;
        this.npHour = npHour;
        this.npMinute = npMinute;
        this.npSecond = npSecond;
        this.npMillisecond = npMillisecond;
        this.tvCancel = tvCancel;
        this.tvOK = tvOK;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomSheetDurationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottom_sheet_duration, null, false));
    }

    @NonNull
    public static BottomSheetDurationBinding bind(@NonNull View view) {
        int[] ids = {R.id.np_hour, R.id.np_minute, R.id.np_second, R.id.np_millisecond, R.id.tv_cancel, R.id.tv_ok};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new BottomSheetDurationBinding((LinearLayout) view, (NumberPicker) views[0], (NumberPicker) views[1],
                (NumberPicker) views[2], (NumberPicker) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
