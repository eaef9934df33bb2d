/*
 * Empty class annotated with IdentifierNameString for the key module's provide map key, declaring
 * no fields or methods.
 */
package com.dormevia.downloadvideobrowserfree.view.browser.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrowserTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
