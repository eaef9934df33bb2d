/*
 * Sets an ImageView to the target rotation when its animation ends or is cancelled, so an
 * interrupted rotation still lands on its angle; ViewUtils.rotateView attaches it.
 */
package com.elbedex.videodownloadfree21.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class RotationEndListener extends AnimatorListenerAdapter {
    public final ImageView view;
    public final float angle;

    public RotationEndListener(ImageView imageView, float f) {
        this.view = imageView;
        this.angle = f;
    }

    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.setRotation(this.angle);
    }

    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        this.view.setRotation(this.angle);
    }
}
