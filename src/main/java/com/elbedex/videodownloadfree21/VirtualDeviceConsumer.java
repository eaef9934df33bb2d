/*
 * Consumer for a Boolean virtual-device check. On true it logs USER_USING_VIRTURAL_DEVICE and
 * posts StartupRunnable with action 1 to the UI thread, which shows the emulator warning; false
 * does nothing.
 */
package com.elbedex.videodownloadfree21;

import android.os.Bundle;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

import java.util.function.Consumer;

final public class VirtualDeviceConsumer implements Consumer {
    public final MainActivity activity;

    public VirtualDeviceConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        MainActivity.MusicStateReceiver musicStateReceiver = MainActivity.musicReceiver;
        // obj must be a non-null Boolean; anything else throws on the cast or the unboxing.
        if (((Boolean) obj).booleanValue()) {
            FirebaseEventUtils instance = FirebaseEventUtils.getInstance();
            Bundle bundle = new Bundle();
            instance.getClass();
            FirebaseEventUtils.logItemEvent(mainActivity, "USER_USING_VIRTURAL_DEVICE", bundle);
            // The dialog has to be built on the main thread, and this consumer may be called from
            // another one, so the work goes through runOnUiThread.
            mainActivity.runOnUiThread(new StartupRunnable((Object) mainActivity, 1));
        }
    }
}
