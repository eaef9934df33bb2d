/*
 * Looks up the power and Wi-Fi system services from a download service when constructed. It keeps
 * them beside a per-instance tag, and the constructor leaves both lock fields null.
 */
package com.elbedex.videodownloadfree21.utils.download.helper;

import android.net.wifi.WifiManager;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import us.britevel.giga.service.DownloadManagerService;

public class LockManager {
    /**
     * Built from the identity hash code, so each instance gets its own tag text.
     */
    public final String lockTag = "LockManager@" + hashCode();
    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public final WifiManager wifiManager;

    public LockManager(DownloadManagerService downloadManagerService) {
        // The power service comes from the application context, while the Wi-Fi service is looked
        // up on the service itself.
        this.powerManager = ContextCompat.getSystemService(downloadManagerService.getApplicationContext(), PowerManager.class);
        this.wifiManager = ContextCompat.getSystemService(downloadManagerService, WifiManager.class);
    }
}
