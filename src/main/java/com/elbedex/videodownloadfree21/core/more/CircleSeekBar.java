package com.elbedex.videodownloadfree21.core.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round picker of the sleep timer dialog: a ring whose arc shows the current value, from 0 at the
 * top clockwise to MAX_PROCESS (one hour, in milliseconds). Dragging on the ring sets the value
 * and reports it to the listener.
 */
public class CircleSeekBar extends View {
    public static final int MAX_PROCESS = 60 * 60 * 1000;

    public interface OnSeekBarChangeListener {
        void onSleepProgressChanged(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int curProcess;
    private OnSeekBarChangeListener listener;

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCurProcess(int curProcess) {
        this.curProcess = Math.max(0, Math.min(curProcess, MAX_PROCESS));
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x94, 0x41));
        canvas.drawArc(ring, -90, 360f * curProcess / MAX_PROCESS, false, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The angle from the top, clockwise, picks the value.
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            if (angle < 0) angle += 360;
            setCurProcess((int) (angle / 360 * MAX_PROCESS));
            if (listener != null) listener.onSleepProgressChanged(curProcess);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
