/*
 * Abstract Hilt base for InProgressFragment that wraps the fragment's context in a Hilt context
 * wrapper and runs one-time injection bookkeeping on attach. The component manager is built
 * lazily. getContext, both onAttach overloads and onGetLayoutInflater route through
 * FragmentComponentManager, so views the fragment inflates see the wrapped context. Injection only
 * resolves the fragment component and checks its type, because the injector declares no methods.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormevia.downloadvideobrowserfree.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InProgressFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContextWrapper and kept afterwards; getContext returns it instead of the
   * raw host context.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the host context when the wrapper is built; while it is false, getContext returns
   * null whenever the fragment has no host context.
   */
  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;


  public Hilt_InProgressFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field creates a single manager even when threads
    // race.
    if (componentManager == null) {
      synchronized (componentManagerLock){
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null; with the fix enabled this returns null,
    // but with it disabled the previously built wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag stops this bookkeeping from repeating when both onAttach overloads run for the same
    // attach.
    if (!injected) {
      injected = true;
      // The injector declares no members; the casts only check the component and fragment types
      InProgressFragment_GeneratedInjector generatedInjector = (InProgressFragment_GeneratedInjector) generatedComponent();
      InProgressFragment fragment = UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Rejects attaching to a different activity: a wrapper already built for activity A makes
    // findActivity return A, so attaching to B throws IllegalStateException.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      InProgressFragment_GeneratedInjector generatedInjector = (InProgressFragment_GeneratedInjector) generatedComponent();
      InProgressFragment fragment = UnsafeCasts.unsafeCast(this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt-wrapped context gives every view inflated by this fragment
    // that wrapped context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
