/*
 * Animator update listener that copies the animator's current Float value into both scaleX and
 * scaleY of the splash image, so the image scales uniformly.
 */
package com.elbedex.videodownloadfree21;

import android.animation.ValueAnimator;

final public class SplashScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity activity;

    public SplashScaleListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashActivity splashActivity = this.activity;
        // The animator must produce Float values (for example, one built with ofFloat). Any other
        // value type throws ClassCastException.
        splashActivity.binding.imageView.setScaleX(((Float) valueAnimator.getAnimatedValue()).floatValue());
        splashActivity.binding.imageView.setScaleY(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
