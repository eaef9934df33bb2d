package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for fragment_more: the rows of the More tab, the about text and the banner container.
 */
public final class FragmentMoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView llUpgradePremium;
    public final TextView clVideoToMp3;
    public final TextView clVideoCutter;
    public final TextView llSleepTimer;
    public final TextView llSettings;
    public final TextView llFeedback;
    public final TextView llRateApp;
    public final TextView llPrivacyPolicy;
    public final TextView llShare;
    public final TextView tvAbout;
    public final FrameLayout adView;

    public FragmentMoreBinding(LinearLayout rootView, TextView llUpgradePremium, TextView clVideoToMp3, TextView clVideoCutter, TextView llSleepTimer, TextView llSettings, TextView llFeedback, TextView llRateApp, TextView llPrivacyPolicy, TextView llShare, TextView tvAbout, FrameLayout adView) {
        this.rootView = rootView;
        this.llUpgradePremium = llUpgradePremium;
        this.clVideoToMp3 = clVideoToMp3;
        this.clVideoCutter = clVideoCutter;
        this.llSleepTimer = llSleepTimer;
        this.llSettings = llSettings;
        this.llFeedback = llFeedback;
        this.llRateApp = llRateApp;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llShare = llShare;
        this.tvAbout = tvAbout;
        this.adView = adView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentMoreBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.fragment_more, null, false));
    }

    public static FragmentMoreBinding bind(View view) {
        return new FragmentMoreBinding((LinearLayout) view, (TextView) view.findViewById(R.id.ll_upgrade_premium), (TextView) view.findViewById(R.id.cl_video_to_mp3), (TextView) view.findViewById(R.id.cl_video_cutter), (TextView) view.findViewById(R.id.ll_sleep_timer), (TextView) view.findViewById(R.id.ll_settings), (TextView) view.findViewById(R.id.ll_feedback), (TextView) view.findViewById(R.id.ll_rate_app), (TextView) view.findViewById(R.id.ll_privacy_policy), (TextView) view.findViewById(R.id.ll_share), (TextView) view.findViewById(R.id.tv_about), (FrameLayout) view.findViewById(R.id.ad_view));
    }
}
