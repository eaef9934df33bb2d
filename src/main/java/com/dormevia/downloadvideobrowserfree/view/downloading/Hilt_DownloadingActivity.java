/*
 * Abstract Hilt base for DownloadingActivity that owns a lazily built ActivityComponentManager and
 * ties injection, saved state and the ViewModel factory to the activity lifecycle. The constructor
 * registers a listener that injects once a context exists. onCreate gives the manager's
 * SavedStateHandleHolder the default creation extras when the holder is invalid, and onDestroy
 * clears it. ViewModels come from Hilt's activity factory, which wraps the superclass default
 * factory.
 */
package com.dormevia.downloadvideobrowserfree.view.downloading;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dormevia.downloadvideobrowserfree.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DownloadingActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DownloadingActivity() {
    addOnContextAvailableListener(new Hilt_DownloadingActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the lock makes sure racing threads create only one manager.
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
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    componentManager().getSavedStateHandleHolder().clear();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
