/*
 * Dagger factory for the key module's provision; its value never depends on any state.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Object> {
    @Override
    public final Object get() {
        // Returns Boolean.TRUE on every call; no dependencies are consulted.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
