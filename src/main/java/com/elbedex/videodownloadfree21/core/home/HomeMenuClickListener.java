/*
 * Handles clicks on the home menu rows, choosing the behaviour from the action code that
 * HomeFragment passes. Code 0 opens search, possibly behind an interstitial; 1 logs an event and
 * opens the browser; 2 opens one of two billing screens according to config; 3 opens the privacy
 * policy. Any other code asks Utils for an app review. The search path stores its intent on the
 * fragment so the ad callbacks can launch it later.
 */
package com.elbedex.videodownloadfree21.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnerex.player.PlayerActivity;
import com.elbedex.videodownloadfree21.PrivacyPolicyActivity;
import com.elbedex.videodownloadfree21.core.alertdialog.BaseAlertDialog;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity;
import com.elbedex.videodownloadfree21.core.billing.BillingActivity2;
import com.elbedex.videodownloadfree21.core.bottomsheet.BaseBottomSheet;
import com.elbedex.videodownloadfree21.core.search.SearchResultActivity;
import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;
import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.InterstitialAdsUtils;
import com.dormevia.downloadvideobrowserfree.view.browser.BrowserActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    /**
     * Fixed at construction; any value other than 0 to 3, including negative ones, falls into the
     * review branch.
     */
    public final int action;

    public HomeMenuClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Written to the shared fragment field before any ad, so both callbacks launch
                // this same intent.
                fragment.intent = new Intent(fragment.hostActivity, SearchResultActivity.class);
                if (fragment.getActivity() != null) {
                    // The interstitial is tried only when config allows it on search,
                    // encryptedPrefs is enabled and PlayerActivity.w0 is null.
                    if (fragment.config != null && fragment.config.showInterstitialOnSearch
                        && fragment.encryptedPrefs.isEnabled() && PlayerActivity.w0 == null) {

                        // It also needs either no VideoPlayerPiP instance or one that is not in
                        // picture-in-picture mode.
                        if (VideoPlayerPiP.instance == null ||
                            !VideoPlayerPiP.instance.inPictureInPicture) {
                            // It also needs no BaseAlertDialog and no BaseBottomSheet to be
                            // showing.
                            if (!BaseAlertDialog.isShowing && !BaseBottomSheet.isShowing) {
                                InterstitialAdsUtils.showAdsGoToSearchScreen(
                                    fragment.getActivity(), fragment.config,
                                    new InterstitialAdsUtils.Listener() {
                                        @Override
                                        public void onAdDismissed() {
                                            // isAdded guards against the fragment having been
                                            // detached while the ad was on screen, because
                                            // startActivity on a detached fragment throws.
                                            if (fragment.isAdded()) {
                                                fragment.startActivity(fragment.intent);
                                            }
                                        }

                                        @Override
                                        public void onAdUnavailable() {
                                            // When no ad is available, search opens right away,
                                            // behind the same guard.
                                            if (fragment.isAdded()) {
                                                fragment.startActivity(fragment.intent);
                                            }
                                        }
                                    });
                                // Returning here leaves the launch to the callbacks, so search
                                // does not open twice.
                                return;
                            }
                        }

                    }
                }

                // Reached whenever any ad condition fails, for example when config is null or a
                // dialog is showing, and opens search directly.
                if (fragment.isAdded()) {
                    fragment.startActivity(fragment.intent);
                }
                break;
            case 1:
                // The event is logged with an empty Bundle before the browser opens.
                FirebaseEventUtils.getInstance().logItemEvent(fragment.hostActivity,
                    "USER_CLICK_VISIT_WEBSITE", new Bundle());
                fragment.hostActivity.startActivity(
                    new Intent(fragment.hostActivity, BrowserActivity.class));
                break;

            case 2:
                // config.useBillingActivity2 chooses BillingActivity2 over BillingActivity.
                if (fragment.config.useBillingActivity2) {
                    fragment.hostActivity.startActivity(
                        new Intent(fragment.hostActivity, BillingActivity2.class));
                } else {
                    fragment.hostActivity.startActivity(
                        new Intent(fragment.hostActivity, BillingActivity.class));
                }
                break;

            case 3:
                fragment.hostActivity.startActivity(
                    new Intent(fragment.hostActivity, PrivacyPolicyActivity.class));
                break;

            default:
                // The review needs a live activity; when the fragment is detached, the click does
                // nothing.
                if (fragment.getActivity() != null) {
                    Utils.requestAppReview(fragment.getActivity());
                }
                break;
        }
    }
}
