/*
 * Declares an empty Hilt entry point installed in the activity component, which
 * Hilt_BrowserActivity casts its generated component to once the activity's context becomes
 * available.
 */
package com.dormevia.downloadvideobrowserfree.view.browser;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BrowserActivity.class
)
public interface BrowserActivity_GeneratedInjector {
}
