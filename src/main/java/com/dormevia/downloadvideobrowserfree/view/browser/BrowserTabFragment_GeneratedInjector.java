/*
 * Declares a Hilt entry point in the fragment component whose single method
 * Hilt_BrowserTabFragment calls once, on the first attach, to inject the fragment.
 */
package com.dormevia.downloadvideobrowserfree.view.browser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BrowserTabFragment.class
)
public interface BrowserTabFragment_GeneratedInjector {
  void injectBrowserTabFragment(BrowserTabFragment browserFragment);
}
