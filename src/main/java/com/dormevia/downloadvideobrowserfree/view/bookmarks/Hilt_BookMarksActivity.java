/*
 * Hilt base activity that BookMarksActivity extends: it creates one ActivityComponentManager on
 * demand and exposes its component. It also supplies Hilt's view model factory and ties the
 * saved-state holder to the activity lifecycle. Injection is attempted once, when the activity's
 * context first becomes available; onCreate then fills the saved-state extras, and onDestroy
 * clears them.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dormevia.downloadvideobrowserfree.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BookMarksActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager published inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile ActivityComponentManager componentManagerInstance;

    /**
     * Private monitor for creating the manager, so outside code that locks the activity cannot
     * block it.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Keeps the injection step to a single run even if the listener fires again.
     */
    public boolean injected = false;

    public Hilt_BookMarksActivity() {
        super();

        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                if (!injected) {
                    injected = true;
                    BookMarksActivity_GeneratedInjector injector = (BookMarksActivity_GeneratedInjector) generatedComponent();
                    BookMarksActivity bookMarksActivity = UnsafeCasts.unsafeCast(Hilt_BookMarksActivity.this);
                    // The cast injector is only touched through getClass(); no members are
                    // assigned on the activity.
                    injector.getClass();
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside stops two threads that both saw null from building two managers.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the activity's default factory, so Hilt view models are created through it while
        // others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only while the holder is invalid, so an already valid holder keeps its
        // existing extras.
        if (savedStateHandleHolder.isInvalid()) {
          savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder after the superclass's onDestroy so the saved state does not outlive
        // this activity instance.
        componentManager().getSavedStateHandleHolder().clear();
    }
}
