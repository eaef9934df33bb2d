/*
 * Hilt entry point installed in the activity component for BookMarksActivity; it declares no
 * inject method, and Hilt_BookMarksActivity casts its component to it.
 */
package com.dormevia.downloadvideobrowserfree.view.bookmarks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BookMarksActivity.class
)
public interface BookMarksActivity_GeneratedInjector {
}
