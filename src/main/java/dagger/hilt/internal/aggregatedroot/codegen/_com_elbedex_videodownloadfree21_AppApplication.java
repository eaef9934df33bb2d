package dagger.hilt.internal.aggregatedroot.codegen;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.internal.aggregatedroot.AggregatedRoot;

/** A collection of root elements for use by Hilt during aggregation. */
@AggregatedRoot(
    root = "com.elbedex.videodownloadfree21.AppApplication",
    originatingRoot = "com.elbedex.videodownloadfree21.AppApplication",
    originatingRootPackage = "com.elbedex.videodownloadfree21",
    originatingRootSimpleNames = {
        "AppApplication"
    },
    rootAnnotation = HiltAndroidApp.class,
    rootPackage = "com.elbedex.videodownloadfree21",
    rootSimpleNames = {
        "AppApplication"
    })
public class _com_elbedex_videodownloadfree21_AppApplication {
}
