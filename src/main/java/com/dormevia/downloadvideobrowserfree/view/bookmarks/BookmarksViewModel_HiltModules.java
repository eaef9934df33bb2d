/*
 * Holds the two Hilt modules tied to BookmarksViewModel, one per component that the view model's
 * bindings span.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = BookmarksViewModel.class
)
public final class BookmarksViewModel_HiltModules {

  /**
   * Installed in the activity-retained component; declares no provider methods.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  /**
   * Installed in the view model component; abstract and empty, so it adds no bindings.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
