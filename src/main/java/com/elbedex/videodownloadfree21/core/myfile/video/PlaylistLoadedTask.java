/*
 * Finishes loading the all-videos list. It hides the progress indicators, sorts the list by the
 * user's stored sort choice, copies it into the shared MyFileMindControl list and starts a
 * background UI task. It may then load a banner in the parent VideoFragment. For lists of two or
 * more videos it can also load a native ad from TopOn or AdMob, depending on the config.
 */
package com.elbedex.videodownloadfree21.core.myfile.video;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.elbedex.videodownloadfree21.utils.ads.ConfigEntity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.thinkup.nativead.api.TUNative;
import com.topon.nativetemplate.AdsSizeUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

public final class PlaylistLoadedTask implements Function0 {
    public final AllVideosFragment fragment;
    public final ArrayList list;

    public PlaylistLoadedTask(AllVideosFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;

    }

    @Override
    public Object invoke() {
        // Captured before sorting; sorting keeps the size, so this equals list.size() later on.
        int sizeList = list.size();
        fragment.isLoaded = true;

        fragment.binding.prLoading.setVisibility(View.GONE);
        fragment.binding.srl.setRefreshing(false);

        // The stored value indexes sortComparators directly and defaults to 0; the sort menu
        // checks the item at the same index, so both must keep the same order.
        list.sort(fragment.sortComparators[fragment.preferences.sharedPreferences.getInt("KEY_0023", 0)]);


        var mindControl = MyFileMindControl.getInstance();
        ArrayList videos = mindControl.videoItems;

        // The shared list object is kept and its contents are replaced, so afterwards it matches
        // the sorted list.
        videos.clear();
        videos.addAll(list);

        Executors.newSingleThreadExecutor().execute(new VideoFragmentUiTask(fragment, 0));

        if (fragment.getParentFragment() != null) {
            var parentFrag = fragment.getParentFragment();
            if (parentFrag instanceof VideoFragment) {
                var mPVideoFragment = (VideoFragment) parentFrag;

                // A container height of 0 counts as no banner shown yet, and a banner is requested
                // only if the list is non-empty and encryptedPrefs is enabled.
                if (mPVideoFragment.binding.bannerContainer.getHeight() == 0) {
                    var size = list.size();
                    if (size != 0 && fragment.encryptedPrefs.isEnabled()) {
                        mPVideoFragment.loadBannerAd();
                    }
                }
            }
        }

        // A single video gets no native ad: with sizeList 1 this test fails, and with 2 it passes.
        if (sizeList > 1 && fragment.encryptedPrefs.isEnabled()) {
            ConfigEntity configEntity = fragment.config;
            if (configEntity != null) {
                if (configEntity.useTopOn) {
                    if (configEntity.nativeAdEnabled) {
                        TUNative nativeAd = new TUNative(fragment.hostActivity, "YOUR_TOPON_PLACEMENT_ID", null);
                        nativeAd.setAdListener(new NativeAdLoadListener(fragment, nativeAd));
                        nativeAd.setLocalExtra(AdsSizeUtils.createLocalExtra(fragment.hostActivity));
                        nativeAd.makeAdRequest();
                    }
                } else if (configEntity.nativeAdEnabled) {
                    FragmentActivity activity = fragment.hostActivity;
                    if (activity != null) {
                        AdLoader adLoader = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")
                                .forNativeAd(new VideoListActionHandler(fragment, 3))
                                .withAdListener(new NativeListAdListener(fragment))
                                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                                .build();

                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        }

        // Function0 must return a value, so null is returned because there is no result.
        return null;
    }
}
