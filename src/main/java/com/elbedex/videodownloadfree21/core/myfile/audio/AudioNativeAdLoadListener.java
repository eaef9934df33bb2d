/*
 * Receives load results for a TUNative native ad shown in the audio list. On success the ad is
 * inserted as row 1 of the adapter's list, the whole list is redrawn and fragment.hasNativeAd is
 * set, which onItemClick uses to shift tapped rows. On failure the flag is cleared.
 */
package com.elbedex.videodownloadfree21.core.myfile.audio;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.thinkup.core.api.AdError;
import com.thinkup.nativead.api.NativeAd;
import com.thinkup.nativead.api.TUNative;
import com.thinkup.nativead.api.TUNativeNetworkListener;

class AudioNativeAdLoadListener implements TUNativeNetworkListener {
	public final AllAudioFragment fragment;

	public final TUNative tuNative;

	public AudioNativeAdLoadListener(AllAudioFragment fragment, TUNative tuNative) {
		this.fragment = fragment;
		this.tuNative = tuNative;
	}

	@Override
	public final void onNativeAdLoadFail(AdError adError) {
		adError.getFullErrorInfo();
		this.fragment.hasNativeAd = false;
	}

	@Override
	public final void onNativeAdLoaded() {
		NativeAd nativeAd = this.tuNative.getNativeAd();
		// The ad is inserted only when adapter.items holds at least two entries. The check stops a second ad from
		// being inserted on repeated loads.
		if (this.fragment.adapter.items.size() > 1 && !(this.fragment.adapter.items.get(1) instanceof NativeAd)) {
			this.fragment.adapter.items.add(
				1,
				nativeAd
			);
			// A full redraw is used because the insert moves every later row down by one.
			this.fragment.adapter.notifyDataSetChanged();
			this.fragment.hasNativeAd = true;
			// Analytics receives the network id and the ad's text and image fields, only when the
			// ad is non-null.
			if (nativeAd != null)
				FirebaseEventUtils.getInstance().logNativeAd(
					this.fragment.hostActivity,
					"topon",
					String.valueOf(nativeAd.getAdInfo().getNetworkFirmId()),
					"native_list_data",
					nativeAd.getAdMaterial().getTitle(),
					nativeAd.getAdMaterial().getDescriptionText(),
					nativeAd.getAdMaterial().getIconImageUrl(),
					nativeAd.getAdMaterial().getMainImageUrl(),
					nativeAd.getAdMaterial().getCallToActionText()
				);
		}
	}
}
