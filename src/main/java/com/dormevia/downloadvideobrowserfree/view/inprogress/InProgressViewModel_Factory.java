/*
 * Dagger factory type for InProgressViewModel; get throws a NullPointerException on every call,
 * because throwing null does that in Java.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InProgressViewModel_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
