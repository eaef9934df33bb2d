/*
 * Holds the two Hilt modules tied to HistoryViewModel: BindsModule goes in the ViewModel component
 * and KeyModule in the activity-retained component, and neither body declares any binding.
 */
package com.dormevia.downloadvideobrowserfree.view.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HistoryViewModel.class
)
public final class HistoryViewModel_HiltModules {

  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @dagger.Module
  public static final class KeyModule {
  }
}
