/*
 * Groups the two empty Dagger modules tied to BrowserTabViewModel: one installed in the
 * activity-retained component, the other in the ViewModel component, each contributing no bindings
 * of its own.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BrowserTabViewModel.class
)
public final class BrowserTabViewModel_HiltModules {

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
