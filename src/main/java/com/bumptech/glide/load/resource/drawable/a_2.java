package com.bumptech.glide.load.resource.drawable;

import android.view.WindowManager;

/**
 * Merged static helpers: where a window may draw around a display cutout.
 */
public abstract class a_2 {
    /** API 30 and above: into the cutout on every edge. */
    public static void n(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    /** API 28 and 29: into the cutout on the short edges. */
    public static void A(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
