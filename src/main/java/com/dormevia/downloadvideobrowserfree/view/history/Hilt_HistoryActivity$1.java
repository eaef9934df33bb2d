/*
 * Listener registered by Hilt_HistoryActivity that runs injection bookkeeping the first time a
 * context becomes available. It marks the activity injected and resolves the activity component,
 * which must implement HistoryActivity_GeneratedInjector or the cast throws. No injection call
 * follows the casts.
 */
package com.dormevia.downloadvideobrowserfree.view.history;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_HistoryActivity$1 implements OnContextAvailableListener {
  public final Hilt_HistoryActivity outerActivity;

  public Hilt_HistoryActivity$1(Hilt_HistoryActivity outerActivity) {
    this.outerActivity = outerActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (outerActivity.injected) {
      return;
    }
    outerActivity.injected = true;
    // The injector declares no members; the casts only check the component and activity types
    HistoryActivity_GeneratedInjector generatedInjector = (HistoryActivity_GeneratedInjector) outerActivity.generatedComponent();
    HistoryActivity activity = UnsafeCasts.unsafeCast(outerActivity);
  }
}
