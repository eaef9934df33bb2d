/*
 * Service connection whose connect and disconnect callbacks both do nothing, so binding with it
 * only starts and binds the service.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NoOpServiceConnection implements ServiceConnection {

    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
