/*
 * Raw Dagger factory registered for BrowserTabViewModel, declared without a type argument, whose
 * get always throws instead of returning an object.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrowserTabViewModel_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
