/*
 * Context-available listener that the Hilt_DownloadingActivity constructor registers. On the first
 * callback it sets the activity's injected flag and asks the activity component to inject the
 * activity. Any later callback returns at once because the flag is already true.
 */
package com.dormevia.downloadvideobrowserfree.view.downloading;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_DownloadingActivity$1 implements OnContextAvailableListener {
  public final Hilt_DownloadingActivity outerActivity;

  public Hilt_DownloadingActivity$1(Hilt_DownloadingActivity outerActivity) {
    this.outerActivity = outerActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Inject only once, the first time a context becomes available
    if (outerActivity.injected) {
      return;
    }
    // Setting the flag before injecting means a callback arriving during injection also returns
    // early.
    outerActivity.injected = true;
    DownloadingActivity_GeneratedInjector generatedInjector = (DownloadingActivity_GeneratedInjector) outerActivity.generatedComponent();
    DownloadingActivity activity = UnsafeCasts.unsafeCast(outerActivity);
    generatedInjector.injectDownloadingActivity(activity);
  }
}
