/*
 * Wraps a Play Core AppUpdateManager built for the given activity, together with the update type
 * the caller picked, and provides a listener for install progress. Once that listener is
 * registered with the manager, it applies an update as soon as its download finishes.
 */
package com.elbedex.videodownloadfree21.helper;

import com.elbedex.videodownloadfree21.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public class InAppUpdatesHelper {
    public final AppUpdateManager appUpdateManager;
    public final int updateType;

    public InAppUpdatesHelper(MainActivity activity, int updateType) {
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        this.updateType = updateType;
    }

    public final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public final void onStateUpdate(InstallState state) {
            // Every other install status is ignored, so completeUpdate runs only after the
            // download is fully done.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        }
    };
}
