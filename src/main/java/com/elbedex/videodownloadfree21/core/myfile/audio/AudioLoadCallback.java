/*
 * Runs once AllAudioFragment's audio load finishes. It hides the progress and refresh indicators,
 * sorts the items with the saved comparator, copies them into MyFileMindControl.audioItems and
 * refreshes the list. It may then ask the parent AudioFragment for a banner and request a native
 * ad from TopOn or AdMob.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.elbedex.videodownloadfree21.core.myfile.MyFileMindControl;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.thinkup.nativead.api.TUNative;
import com.topon.nativetemplate.AdsSizeUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AudioLoadCallback implements Function0 {
    public final AllAudioFragment fragment;
    /**
     * The loaded list, sorted in place, so whoever holds the same list also sees the new order.
     */
    public final ArrayList items;
    public AudioLoadCallback(AllAudioFragment allAudioFragment, ArrayList arrayList) {
        this.fragment = allAudioFragment;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        AllAudioFragment allAudioFragment = this.fragment;
        ArrayList arrayList = this.items;
        arrayList.size();
        allAudioFragment.binding.prLoading.setVisibility(View.GONE);
        allAudioFragment.binding.srl.setRefreshing(false);
        // The stored int indexes sortComparators, 0 when nothing is stored; a value outside the
        // array's range would throw.
        int i = allAudioFragment.preferences.sharedPreferences.getInt("KEY_0023", 0);
        arrayList.sort(allAudioFragment.sortComparators[i]);
        // audioItems is replaced wholesale with the sorted items, so its indices match the sorted
        // order.
        ArrayList sharedItems = MyFileMindControl.getInstance().audioItems;
        sharedItems.clear();
        sharedItems.addAll(arrayList);
        allAudioFragment.refreshList();
        // A banner is requested only when the parent container still has height 0, the list is
        // non-empty and isInMyAudio is set. A banner already laid out gives a non-zero height, so
        // no second request follows.
        if (allAudioFragment.getParentFragment() != null) {
            Fragment fragment = allAudioFragment.getParentFragment();
            if (fragment instanceof AudioFragment) {
                AudioFragment audioFragment = (AudioFragment) fragment;
                if (audioFragment.binding.adView.getHeight() == 0 && !arrayList.isEmpty() && allAudioFragment.isInMyAudio) {
                    audioFragment.loadBannerAd();
                }
            }
        }
        // A native ad needs more than one item (size 1 skips, size 2 requests), isInMyAudio and
        // encryptedPrefs enabled. showBannerPro then picks TopOn or AdMob, and the AdMob branch
        // also needs hostActivity.
        if (arrayList.size() > 1 && allAudioFragment.isInMyAudio && allAudioFragment.encryptedPrefs.isEnabled()) {
            if (allAudioFragment.config != null && allAudioFragment.config.showBannerPro && allAudioFragment.config.enableNative) {
                TUNative tUNative = new TUNative(allAudioFragment.hostActivity, "YOUR_TOPON_NATIVE_PLACEMENT_ID", null);
                tUNative.setAdListener(new AudioNativeAdLoadListener(allAudioFragment, tUNative));
                tUNative.setLocalExtra(AdsSizeUtils.createLocalExtra(allAudioFragment.hostActivity));
                tUNative.makeAdRequest();
            } else if (allAudioFragment.config != null && !allAudioFragment.config.showBannerPro && allAudioFragment.config.enableNative && allAudioFragment.hostActivity != null) {
                // The loaded native ad goes to AudioListCallbacks with code 4, and load events go
                // to AudioNativeListAdListener.
                AdLoader build = new AdLoader.Builder(allAudioFragment.hostActivity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID").forNativeAd(new AudioListCallbacks(allAudioFragment, 4)).withAdListener(new AudioNativeListAdListener(allAudioFragment)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
                build.loadAd(new AdRequest.Builder().build());
            }
        }
        // No result is carried back; callers get null.
        return null;
    }
}
