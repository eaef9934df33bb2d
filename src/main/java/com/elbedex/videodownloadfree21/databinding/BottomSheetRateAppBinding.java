package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for bottom_sheet_rate_app: the star row, the rating bar and the send button.
 */
public final class BottomSheetRateAppBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View clStar;
    public final RatingBar ratingBar;
    public final TextView tvRate;

    public BottomSheetRateAppBinding(LinearLayout rootView, View clStar, RatingBar ratingBar, TextView tvRate) {
        this.rootView = rootView;
        this.clStar = clStar;
        this.ratingBar = ratingBar;
        this.tvRate = tvRate;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomSheetRateAppBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.bottom_sheet_rate_app, null, false));
    }

    public static BottomSheetRateAppBinding bind(View view) {
        return new BottomSheetRateAppBinding((LinearLayout) view, (View) view.findViewById(R.id.cl_star), (RatingBar) view.findViewById(R.id.rating_bar), (TextView) view.findViewById(R.id.tv_rate));
    }
}
