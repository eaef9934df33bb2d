/*
 * Hilt entry point for InProgressFragment in the fragment component; it declares no methods, so it
 * only serves as a cast target.
 */
package com.dormevia.downloadvideobrowserfree.view.inprogress;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = InProgressFragment.class)
public interface InProgressFragment_GeneratedInjector {
}
