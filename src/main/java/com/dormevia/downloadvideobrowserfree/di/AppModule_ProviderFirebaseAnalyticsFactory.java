/*
 * Dagger factory class, tagged with Dagger's scope, qualifier and generated-code metadata, that
 * implements Factory so Dagger can call get() on it.
 */
package com.dormevia.downloadvideobrowserfree.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProviderFirebaseAnalyticsFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
