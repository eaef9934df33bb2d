/*
 * Reports clicks and impressions of an AdMob native ad in the audio list to analytics under the
 * native_list_data placement, and clears fragment.hasNativeAd when the ad fails to load.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

class AudioNativeListAdListener extends AdListener {
	public final AllAudioFragment fragment;

	public AudioNativeListAdListener(AllAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAdClicked() {
		super.onAdClicked();
		FirebaseEventUtils.getInstance().logUserClickAd(this.fragment.hostActivity, "admob", "admob", "native", "native_list_data");
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		Objects.toString(loadAdError);
		// Clearing the flag stops onItemClick from shifting rows for an ad that is not there.
		this.fragment.hasNativeAd = false;
	}

	@Override
	public final void onAdImpression() {
		super.onAdImpression();
		FirebaseEventUtils.getInstance().logShowAd(this.fragment.hostActivity, "admob", "admob", "native", "native_list_data");
	}
}
