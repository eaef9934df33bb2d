package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for fragment_home: the home entries, the app image and the banner container.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView searchLayout;
    public final TextView searchWebLayout;
    public final TextView removeAdsLayout;
    public final TextView privacyPolicyLayout;
    public final TextView rateAppLayout;
    public final FrameLayout adViewLayout;
    public final ImageView imgApp;

    public FragmentHomeBinding(LinearLayout rootView, TextView searchLayout, TextView searchWebLayout, TextView removeAdsLayout, TextView privacyPolicyLayout, TextView rateAppLayout, FrameLayout adViewLayout, ImageView imgApp) {
        this.rootView = rootView;
        this.searchLayout = searchLayout;
        this.searchWebLayout = searchWebLayout;
        this.removeAdsLayout = removeAdsLayout;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.rateAppLayout = rateAppLayout;
        this.adViewLayout = adViewLayout;
        this.imgApp = imgApp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_home, null, false));
    }

    public static FragmentHomeBinding bind(View view) {
        return new FragmentHomeBinding((LinearLayout) view, (TextView) view.findViewById(R.id.search_layout), (TextView) view.findViewById(R.id.search_web_layout), (TextView) view.findViewById(R.id.remove_ads_layout), (TextView) view.findViewById(R.id.privacy_policy_layout), (TextView) view.findViewById(R.id.rate_app_layout), (FrameLayout) view.findViewById(R.id.ad_view_layout), (ImageView) view.findViewById(R.id.img_app));
    }
}
