/*
 * Hilt entry point for HistoryActivity in the activity component; it declares no methods, so it
 * only serves as a cast target.
 */
package com.dormevia.downloadvideobrowserfree.view.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = HistoryActivity.class)
public interface HistoryActivity_GeneratedInjector {
}
