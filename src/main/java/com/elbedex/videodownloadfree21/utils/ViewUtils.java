/*
 * Animates an ImageView's rotation to a target angle, replacing any rotation in progress.
 */
package com.elbedex.videodownloadfree21.utils;

import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class ViewUtils {
    public static void rotateView(ImageView view, long dur, float angle) {
        // Clearing the listener first keeps the previous RotationEndListener from snapping the
        // view to its old angle on cancel, so the new rotation starts from where the view stopped.
        view.animate().setListener(null).cancel();
        view.animate()
                .rotation(angle)
                .setDuration(dur)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new RotationEndListener(view, angle)).start();
    }
}
