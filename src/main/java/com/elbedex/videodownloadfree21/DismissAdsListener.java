/*
 * Dialog dismiss listener that posts ShowAdsBannerEvent(true) on the default EventBus so the
 * banner can return after its dialog closes. Type 1 is the one code that posts nothing; code 0 and
 * every other value post the event.
 */
package com.elbedex.videodownloadfree21;

import android.content.DialogInterface;

import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;

import org.greenrobot.eventbus.EventBus;

final public class DismissAdsListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DismissAdsListener(int i) {
        this.type = i;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                EventBus.getDefault().post(new ShowAdsBannerEvent(true));
                return;
            case 1:
                return;
            default:
                EventBus.getDefault().post(new ShowAdsBannerEvent(true));
                return;
        }
    }
}
