/*
 * A Button that takes over all key handling: dispatchKeyEvent never calls the superclass, so
 * focus-based key behaviour never reaches it. The only key event passed on is the back-key
 * release, which goes to the registered OnKeyBackPressListener.
 */
package com.elbedex.videodownloadfree21.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Button;

public class MovingButton extends Button {
    public MovingButton.OnKeyBackPressListener listener;

    public MovingButton(Context context) {
        super(context);
    }

    public MovingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Only the release of the back key is handled; every other key event is swallowed
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP. With no listener, or for any other
        // key or action, the result is false, and the event still never reaches Button's own
        // handling.
        return event.getKeyCode() == 4 && event.getAction() == 1 && this.listener != null && this.listener.onKeyBack();
    }

    public void setOnKeyBackPressListener(MovingButton.OnKeyBackPressListener listener) {
        this.listener = listener;
    }

    public interface OnKeyBackPressListener {
        boolean onKeyBack();
    }

}
