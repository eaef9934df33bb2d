/*
 * Hilt base bottom-sheet fragment that DownloadBottomSheet extends. It builds a
 * FragmentComponentManager on demand, wraps the host context once so getContext() and layout
 * inflation see Hilt's component, and injects the fragment on its first attach. Both onAttach
 * overloads run the same wrap-then-inject steps, and the injected flag ensures only the first one
 * injects.
 */
package com.dormevia.downloadvideobrowserfree.view.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built lazily from the first non-wrapped context and reused from then on.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read from the host context when the wrapper is built; it decides whether getContext() may
     * return a stale wrapper after detach.
     */
    public boolean contextFixDisabled = false;

    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with the fix on returns null. Detached with the fix off falls through and
        // returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Same double-checked locking as the activity base: the volatile field plus the second
        // null check ensure that only one manager is created.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both the wrapper and the flag are derived from the superclass context and set only once, on
     * the first call that finds no wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first, so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        ensureContextWrapper();
        // Runs injection only on the first attach; later attaches keep the members already
        // injected.
        if (!injected) {
            injected = true;
            ((DownloadBottomSheet_GeneratedInjector) generatedComponent()).injectDownloadBottomSheet((DownloadBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the wrapped context, so views inflated by this fragment resolve
        // Hilt bindings through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to another activity fails the state check with the message shown; a
        // first attach, or a re-attach to the same activity, passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DownloadBottomSheet_GeneratedInjector) generatedComponent()).injectDownloadBottomSheet((DownloadBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
}
