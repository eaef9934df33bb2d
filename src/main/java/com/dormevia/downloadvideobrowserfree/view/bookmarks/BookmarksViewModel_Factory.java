/*
 * A raw Dagger Factory carrying empty scope and qualifier metadata annotations, so get() is typed
 * as Object.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
