/*
 * Hilt entry point installed in the service component. Hilt_DownloadService casts its generated
 * component to this interface and calls injectDownloadService from onCreate.
 */
package com.dormevia.downloadvideobrowserfree.download.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DownloadService.class
)
@InstallIn({ServiceComponent.class})
@GeneratedEntryPoint
public interface DownloadService_GeneratedInjector {
    void injectDownloadService(DownloadService downloadService);
}
