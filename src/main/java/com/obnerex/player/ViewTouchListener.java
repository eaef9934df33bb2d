package com.obnerex.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener chosen by kind. Kind 2 (the video list) consumes nothing, so scrolling and taps go
 * on as usual.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;

    public ViewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
