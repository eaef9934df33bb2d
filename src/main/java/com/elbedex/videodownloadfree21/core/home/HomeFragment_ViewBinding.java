/*
 * Binds a HomeFragment to views under a source view: five clickable layouts and two plain
 * containers. Each view is found by resource id, cast to its layout class, and stored in the
 * fragment. Every clickable view gets a listener that passes the clicked view to the fragment's
 * clickSearchHistory. It is also kept in a matching final field of this class.
 */
package com.elbedex.videodownloadfree21.core.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.elbedex.videodownloadfree21.R;

import binding.DebouncingOnClickListener;
import binding.ViewUtils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Each of these five fields holds the same object stored in the fragment's like-named field,
   * which is the view carrying its click listener.
   */
  public final View rlSearchView;

  public final View rlSearchWebView;

  public final View rlRemoveAdsView;

  public final View llPrivacyPolocyView;

  public final View llRateAppView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Reused for each lookup. The listeners read the clicked view from their v parameter rather
    // than from this variable, so reassigning it does not change which view a listener reports.
    View view;
    view = ViewUtils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'clickSearchHistory'");
    target.rlSearch = ViewUtils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same method with the clicked view. That makes v the only
        // thing telling clickSearchHistory which view was tapped, for example rl_search versus
        // ll_rate_app.
        target.clickSearchHistory(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.rl_search_web, "field 'rlSearchWeb' and method 'clickSearchHistory'");
    target.rlSearchWeb = ViewUtils.castView(view, R.id.rl_search_web, "field 'rlSearchWeb'", RelativeLayout.class);
    rlSearchWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchHistory(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.rl_remove_ads, "field 'rlRemoveAds' and method 'clickSearchHistory'");
    target.rlRemoveAds = ViewUtils.castView(view, R.id.rl_remove_ads, "field 'rlRemoveAds'", RelativeLayout.class);
    rlRemoveAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchHistory(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_privacy_polocy, "field 'llPrivacyPolocy' and method 'clickSearchHistory'");
    target.llPrivacyPolocy = ViewUtils.castView(view, R.id.ll_privacy_polocy, "field 'llPrivacyPolocy'", LinearLayout.class);
    llPrivacyPolocyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchHistory(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.ll_rate_app, "field 'llRateApp' and method 'clickSearchHistory'");
    target.llRateApp = ViewUtils.castView(view, R.id.ll_rate_app, "field 'llRateApp'", LinearLayout.class);
    llRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearchHistory(v);
      }
    });
    // These two containers get no listener; they are only looked up, cast and stored.
    target.adContainer = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.ad_container, "field 'adContainer'"), R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.prAds = ViewUtils.castView(ViewUtils.findRequiredView(source, R.id.pr_ads, "field 'prAds'"), R.id.pr_ads, "field 'prAds'", RelativeLayout.class);
  }

  /**
   * Empty: all five listeners and every fragment field remain in place after this call.
   */
  @Override
  public void unbind() {
  }
}
