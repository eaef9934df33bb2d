/*
 * Empty marker class annotated with IdentifierNameString, tied to the key-module map key.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BookmarksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
