/*
 * Runnable for the search screen whose job depends on type. Type 0 inserts the native ad in use
 * into the results at index 2. Any other value focuses the search box and shows the keyboard.
 */
package com.elbedex.videodownloadfree21.core.search;

import com.elbedex.videodownloadfree21.utils.Utils;
import com.elbedex.videodownloadfree21.utils.ads.AdmobNativeEntity;
import com.thinkup.nativead.api.NativeAd;

public final class SearchResultTask implements Runnable {

    public final int type;
    public final SearchResultActivity activity;

    public SearchResultTask(SearchResultActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // At least three items are needed. ThinkUp ads are used when the config enables
                // them; AdMob is used otherwise, including when config is null.
                if (activity.searchAdapter.items.size() >= 3) {
                    if (activity.config != null && activity.config.useThinkupAds) {
                        // Only slot 2 is checked, so an ad already there is not added again; with
                        // 5 items, for example, the ad becomes item 2 and the list grows to 6. A
                        // null ad leaves the list untouched.
                        if (activity.nativeAd != null && !(activity.searchAdapter.items.get(2) instanceof NativeAd)) {
                            activity.searchAdapter.items.add(2, activity.nativeAd);
                            activity.searchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (activity.admobNativeEntity != null && !(activity.searchAdapter.items.get(2) instanceof AdmobNativeEntity)) {
                            activity.searchAdapter.items.add(2, activity.admobNativeEntity);
                            activity.searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                Utils.focusAndShowKeyboard(activity.binding.edtSearch);
                break;
        }
    }
}
