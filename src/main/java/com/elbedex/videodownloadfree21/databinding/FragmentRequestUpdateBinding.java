package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for fragment_request_update: icon, title, text and the install button.
 */
public final class FragmentRequestUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imgAppIcon;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvInstall;
    public final CardView cvInstall;

    public FragmentRequestUpdateBinding(LinearLayout rootView, ImageView imgAppIcon, TextView tvTitle, TextView tvContent, TextView tvInstall, CardView cvInstall) {
        this.rootView = rootView;
        this.imgAppIcon = imgAppIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvInstall = tvInstall;
        this.cvInstall = cvInstall;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRequestUpdateBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_request_update, null, false));
    }

    public static FragmentRequestUpdateBinding bind(View view) {
        return new FragmentRequestUpdateBinding((LinearLayout) view, (ImageView) view.findViewById(R.id.img_app_icon), (TextView) view.findViewById(R.id.tv_title), (TextView) view.findViewById(R.id.tv_content), (TextView) view.findViewById(R.id.tv_install), (CardView) view.findViewById(R.id.cv_install));
    }
}
