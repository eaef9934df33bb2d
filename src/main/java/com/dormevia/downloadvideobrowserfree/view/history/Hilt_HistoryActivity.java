/*
 * Abstract Hilt base for HistoryActivity. Its constructor registers the one-time injection
 * listener, and its component manager is created lazily on first use. onCreate fills an invalid
 * SavedStateHandleHolder with the default ViewModel creation extras, and the final onDestroy
 * clears the holder after the superclass has run. ViewModels are created by Hilt's activity
 * factory, which wraps the factory from BaseActivity.
 */
package com.dormevia.downloadvideobrowserfree.view.history;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dormevia.downloadvideobrowserfree.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HistoryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_HistoryActivity() {
    addOnContextAvailableListener(new Hilt_HistoryActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking over the volatile field ensures only one manager is ever created,
    // even if threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock){
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // The extras are set only while the holder is invalid, so a holder that is already valid keeps
    // its existing extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
