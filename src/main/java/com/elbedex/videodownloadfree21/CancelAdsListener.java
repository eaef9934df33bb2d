/*
 * Dialog cancel listener that asks for the ad banner to come back by posting
 * ShowAdsBannerEvent(true) on the default EventBus when its dialog is cancelled.
 */
package com.elbedex.videodownloadfree21;

import android.content.DialogInterface;

import com.elbedex.videodownloadfree21.utils.ads.ShowAdsBannerEvent;

import org.greenrobot.eventbus.EventBus;

final public class CancelAdsListener implements DialogInterface.OnCancelListener {
    /**
     * Selects a switch branch in onCancel, but code 0 and every other value post the same event.
     */
    public final int type;

    public CancelAdsListener(int i) {
        this.type = i;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
                EventBus.getDefault().post(new ShowAdsBannerEvent(true));
                return;
            default:
                EventBus.getDefault().post(new ShowAdsBannerEvent(true));
                return;
        }
    }
}
