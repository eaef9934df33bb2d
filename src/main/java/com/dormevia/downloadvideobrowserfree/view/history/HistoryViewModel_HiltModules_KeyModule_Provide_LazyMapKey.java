/*
 * Empty Dagger-generated marker for the KeyModule lazy map key; it declares no members.
 */
package com.dormevia.downloadvideobrowserfree.view.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
