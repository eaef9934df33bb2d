/*
 * Dagger members injector for DownloadingActivity; injectMembers leaves the instance unchanged, so
 * it sets no fields.
 */
package com.dormevia.downloadvideobrowserfree.view.downloading;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DownloadingActivity_MembersInjector
    implements MembersInjector<DownloadingActivity> {
  @Override
  public void injectMembers(DownloadingActivity instance) {
  }
}
