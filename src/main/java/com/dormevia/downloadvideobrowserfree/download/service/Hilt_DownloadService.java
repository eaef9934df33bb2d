/*
 * Base class for DownloadService that owns its Hilt service component. The component manager is
 * built lazily on first request. onCreate injects the subclass through the generated injector
 * before the normal Service start-up runs.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadService extends Service implements GeneratedComponentManagerHolder {
  public final Object lock = new Object();
  public volatile ServiceComponentManager componentManager;
  public boolean injected = false;

  public Hilt_DownloadService() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
    // and the second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The flag limits injection to the first onCreate call on this instance.
    if (!injected) {
      injected = true;
      ((DownloadService_GeneratedInjector) generatedComponent()).injectDownloadService(UnsafeCasts.<DownloadService>unsafeCast(this));
    }
    super.onCreate();
  }
}
