/*
 * Dagger members injector for DownloadBottomSheet; it has no fields to set.
 */
package com.dormevia.downloadvideobrowserfree.view.bottomsheet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadBottomSheet_MembersInjector implements MembersInjector<DownloadBottomSheet> {
    // Empty body: the instance is returned to the caller unchanged.
    @Override
    public void injectMembers(DownloadBottomSheet instance) {
    }
}
