/*
 * Dagger members injector for DownloadService; its injectMembers body is empty, so it sets no
 * fields on the instance.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {

    @Override
    public void injectMembers(DownloadService instance) {
    }
}
