/*
 * Declares a broadcast receiver that carries the runtime-retained BroadcastReceiverActions
 * annotation. Its onReceive does nothing with any broadcast, and it is final, so subclasses cannot
 * change that.
 */
package com.dormevia.downloadvideobrowserfree.download.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevia.downloadvideobrowserfree.download.internet.annotations.BroadcastReceiverActions;

@BroadcastReceiverActions
public class InternetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }

}
