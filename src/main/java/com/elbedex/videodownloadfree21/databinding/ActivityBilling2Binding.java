package com.elbedex.videodownloadfree21.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elbedex.videodownloadfree21.R;

/**
 * Binding for activity_billing2: the remove-ads texts, the two purchase rows and the loading and error views.
 */
public final class ActivityBilling2Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llAppBar;
    public final ImageView imgBack;
    public final TextView tvUpgradePremium;
    public final TextView tvRemoveAds;
    public final TextView tvDescription;
    public final ProgressBar progressBar;
    public final TextView errorView;
    public final TextView tvOneTimePurchase;
    public final TextView tv1MonthAutoRenewing;
    public final TextView tvManageSubscriptions;

    public ActivityBilling2Binding(LinearLayout rootView, LinearLayout llAppBar, ImageView imgBack, TextView tvUpgradePremium, TextView tvRemoveAds, TextView tvDescription, ProgressBar progressBar, TextView errorView, TextView tvOneTimePurchase, TextView tv1MonthAutoRenewing, TextView tvManageSubscriptions) {
        this.rootView = rootView;
        this.llAppBar = llAppBar;
        this.imgBack = imgBack;
        this.tvUpgradePremium = tvUpgradePremium;
        this.tvRemoveAds = tvRemoveAds;
        this.tvDescription = tvDescription;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.tvOneTimePurchase = tvOneTimePurchase;
        this.tv1MonthAutoRenewing = tv1MonthAutoRenewing;
        this.tvManageSubscriptions = tvManageSubscriptions;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBilling2Binding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_billing2, null, false));
    }

    public static ActivityBilling2Binding bind(View view) {
        return new ActivityBilling2Binding((LinearLayout) view, (LinearLayout) view.findViewById(R.id.ll_app_bar), (ImageView) view.findViewById(R.id.img_back), (TextView) view.findViewById(R.id.tv_upgrade_premium), (TextView) view.findViewById(R.id.tv_remove_ads), (TextView) view.findViewById(R.id.tv_description), (ProgressBar) view.findViewById(R.id.progress_bar), (TextView) view.findViewById(R.id.error_view), (TextView) view.findViewById(R.id.tv_one_time_purchase), (TextView) view.findViewById(R.id.tv_1_month_auto_renewing), (TextView) view.findViewById(R.id.tv_manage_subscriptions));
    }
}
