/*
 * Dagger factory for the KeyModule provision; get returns Boolean.TRUE on every call, and the
 * nested InstanceHolder declares no members.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InProgressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
