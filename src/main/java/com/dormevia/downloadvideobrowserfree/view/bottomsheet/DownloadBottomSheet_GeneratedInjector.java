/*
 * Hilt entry point in the fragment component whose single method injects a DownloadBottomSheet;
 * Hilt_DownloadBottomSheet calls it when attached.
 */
package com.dormevia.downloadvideobrowserfree.view.bottomsheet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DownloadBottomSheet.class
)
public interface DownloadBottomSheet_GeneratedInjector {
  /**
   * Receives the fragment to inject; it is called with the fragment cast from its Hilt base.
   */
  void injectDownloadBottomSheet(DownloadBottomSheet downloadBottomSheet);
}
