/*
 * Dagger members injector bound to BrowserTabFragment, so the fragment entry point's injection
 * call completes without touching any of the fragment's fields.
 */
package com.dormevia.downloadvideobrowserfree.view.browser;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BrowserTabFragment_MembersInjector implements MembersInjector<BrowserTabFragment> {

  // BrowserTabFragment has no injected members.
  @Override
  public void injectMembers(BrowserTabFragment instance) {
  }
}
