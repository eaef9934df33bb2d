/*
 * An animation listener that makes its view visible when the animation ends; start and repeat
 * events are ignored.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.view.View;
import android.view.animation.Animation;

class ShowOnAnimationEnd implements Animation.AnimationListener {
    public final View view;

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public ShowOnAnimationEnd(View view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
