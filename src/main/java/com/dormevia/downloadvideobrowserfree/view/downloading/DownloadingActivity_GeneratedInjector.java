/*
 * Hilt entry point installed in the activity component; the component implements it, so
 * Hilt_DownloadingActivity$1 can cast the component and call injectDownloadingActivity once per
 * activity.
 */
package com.dormevia.downloadvideobrowserfree.view.downloading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DownloadingActivity.class)
public interface DownloadingActivity_GeneratedInjector {
  void injectDownloadingActivity(DownloadingActivity downloadingActivity);
}
