/*
 * Shows a seconds label beside three icons and loops a five-step animation on them: icon 1 fades
 * in, then icon 2, then icon 3 while icon 1 fades out, then icon 2 fades out, then icon 3 fades
 * out. Each step is a CustomValueAnimator. Its start action sets all three alphas to the state
 * that step expects, its update action drives the fading icon, and its end action starts the next
 * step only while the public running flag is true. reset clears that flag, cancels every step and
 * hides the icons. setCycleDuration spreads one full cycle evenly over the five steps.
 */
package com.obnerex.player.dtpv.youtube.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import com.obnerex.player.R;

public final class SecondsView extends ConstraintLayout {

    /**
     * First step of the loop; public so a caller can start the cycle after setting running.
     */
    public final ValueAnimator icon1FadeIn;

    public final ValueAnimator icon2FadeIn;

    public final ValueAnimator icon3FadeIn;

    public final ValueAnimator icon2FadeOut;

    public final ValueAnimator icon3FadeOut;

    public SecondsView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_seconds_view, this, true);

        // Each step starts the next one while running; animators assigned further down
        // are reached through SecondsView.this.
        icon1FadeIn =
                new CustomValueAnimator(
                        () -> {
                            // Hides all three icons so every cycle starts from blank, even if the
                            // previous step was cut short.
                            findViewById(R.id.icon_1).setAlpha(0);
                            findViewById(R.id.icon_2).setAlpha(0);
                            findViewById(R.id.icon_3).setAlpha(0);
                        },
                        alpha -> findViewById(R.id.icon_1).setAlpha((Float) alpha),
                        () -> {
                            if (running) SecondsView.this.icon2FadeIn.start();
                        });

        icon2FadeIn =
                new CustomValueAnimator(
                        () -> {
                            findViewById(R.id.icon_1).setAlpha(1F);
                            findViewById(R.id.icon_2).setAlpha(0);
                            findViewById(R.id.icon_3).setAlpha(0);
                        },
                        alpha -> findViewById(R.id.icon_2).setAlpha((Float) alpha),
                        () -> {
                            if (running) SecondsView.this.icon3FadeIn.start();
                        });

        icon3FadeIn =
                new CustomValueAnimator(
                        () -> {
                            findViewById(R.id.icon_1).setAlpha(1F);
                            findViewById(R.id.icon_2).setAlpha(1F);
                            findViewById(R.id.icon_3).setAlpha(0);
                        },
                        alpha -> {
                            // Icon 1 follows icon 3's alpha from the previous frame, because it is
                            // read before icon 3 is updated; at value 0.6 after a frame at 0.5,
                            // icon 1 becomes 0.5.
                            findViewById(R.id.icon_1).setAlpha(1F - findViewById(R.id.icon_3).getAlpha());
                            findViewById(R.id.icon_3).setAlpha((Float) alpha);
                        },
                        () -> {
                            if (running) SecondsView.this.icon2FadeOut.start();
                        });

        icon2FadeOut =
                new CustomValueAnimator(
                        () -> {
                            findViewById(R.id.icon_1).setAlpha(0F);
                            findViewById(R.id.icon_2).setAlpha(1F);
                            findViewById(R.id.icon_3).setAlpha(1F);
                        },
                        alpha -> findViewById(R.id.icon_2).setAlpha(1F - (Float) alpha),
                        () -> {
                            if (running) SecondsView.this.icon3FadeOut.start();
                        });

        icon3FadeOut =
                new CustomValueAnimator(
                        () -> {
                            findViewById(R.id.icon_1).setAlpha(0F);
                            findViewById(R.id.icon_2).setAlpha(0F);
                            findViewById(R.id.icon_3).setAlpha(1F);
                        },
                        alpha -> findViewById(R.id.icon_3).setAlpha(1F - (Float) alpha),
                        () -> {
                            // Closes the loop back to the first step; this field is already
                            // assigned when the constructor runs, so no outer qualifier is needed.
                            if (running) icon1FadeIn.start();
                        });
    }

    public final long getCycleDuration() {
        return this.cycleDuration;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final TextView getTextView() {
        return (TextView) this.findViewById(R.id.tv_seconds);
    }

    public final void reset() {
        // Must be cleared before cancelling, because ValueAnimator.cancel also fires
        // onAnimationEnd, whose end action would otherwise start the next step.
        this.running = false;
        this.icon1FadeIn.cancel();
        this.icon2FadeIn.cancel();
        this.icon3FadeIn.cancel();
        this.icon2FadeOut.cancel();
        this.icon3FadeOut.cancel();
        this.findViewById(R.id.icon_1).setAlpha(0F);
        this.findViewById(R.id.icon_2).setAlpha(0F);
        this.findViewById(R.id.icon_3).setAlpha(0F);
    }

    public final void setCycleDuration(long cycleDuration) {
        // Integer division by the five steps, so 750 gives 150 ms per step and 752 still gives
        // 150; only the animators already built are updated.
        long duration = cycleDuration / (long) 5;
        this.icon1FadeIn.setDuration(duration);
        this.icon2FadeIn.setDuration(duration);
        this.icon3FadeIn.setDuration(duration);
        this.icon2FadeOut.setDuration(duration);
        this.icon3FadeOut.setDuration(duration);
        this.cycleDuration = cycleDuration;
    }

    public final void setForward(boolean forward) {
        ((LinearLayout) findViewById(R.id.triangle_container)).setRotation(forward ? 0F : 180F);
        this.forward = forward;
    }

    public final void setIcon(int icon) {
        // A zero or negative id leaves the current images in place but is still stored.
        if (icon > 0) {
            ((ImageView) findViewById(R.id.icon_1)).setImageResource(icon);
            ((ImageView) findViewById(R.id.icon_2)).setImageResource(icon);
            ((ImageView) findViewById(R.id.icon_3)).setImageResource(icon);
        }
        this.icon = icon;
    }

    public final void setSeconds(int seconds) {
        ((TextView) this.findViewById(R.id.tv_seconds)).setText(this.getContext().getResources().getQuantityString(R.plurals.quick_seek_x_second, seconds, seconds));
        this.seconds = seconds;
    }

    /**
     * Field initializers run before the constructor body whatever their position, so each
     * CustomValueAnimator reads 750 here and starts at 150 ms.
     */
    public long cycleDuration = (long) 750;
    public int seconds = 0;
    public boolean forward = true;
    public int icon = R.drawable.ic_play_triangle;
    public boolean running = false;

    /**
     * Inner class so it can read the outer view's cycle duration when it is built.
     */
    public final class CustomValueAnimator extends ValueAnimator {

        public CustomValueAnimator(final Runnable startAction, final Consumer onUpdateAction, final Runnable endAction) {
            // Fixed at construction; later changes arrive only through setCycleDuration.
            this.setDuration(SecondsView.this.getCycleDuration() / (long) 5);
            this.setFloatValues(0F, 1F);
            this.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(final ValueAnimator animation) {
                            final Object value = animation.getAnimatedValue();
                            // The cast holds because setFloatValues makes the animated value a
                            // Float from 0 to 1.
                            final Float floatValue = (Float) value;
                            onUpdateAction.accept(floatValue);
                        }
                    });
            this.addListener(new Animator.AnimatorListener() {

                @Override
                public final void onAnimationStart(final Animator animation) {
                    // Runs before the first update, so the step's alphas are set before its fade
                    // begins.
                    startAction.run();
                }

                @Override
                public final void onAnimationEnd(final Animator animation) {
                    endAction.run();
                }

                // Cancel adds nothing here; the end action still runs after a cancel, which is why
                // every end action checks running.
                @Override
                public final void onAnimationCancel(final Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(final Animator animation) {
                }
            });
        }
    }
}
