/*
 * Dagger-generated factory class for FileHelper. Its get() body is `throw null`, so every call
 * raises a NullPointerException.
 */
package com.dormevia.downloadvideobrowserfree.helper;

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
public final class FileHelper_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
