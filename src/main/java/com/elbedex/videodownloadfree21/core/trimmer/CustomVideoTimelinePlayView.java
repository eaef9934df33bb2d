package com.elbedex.videodownloadfree21.core.trimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim timeline: a strip of frames from the video, a left and a right handle that choose the kept
 * range as fractions (0..1) of the video, and a play head placed within that range by progress.
 * Dragging a handle reports the new fraction to the delegate, between a drag start and a release.
 */
public class CustomVideoTimelinePlayView extends View {
    public interface VideoTimelineViewDelegate {
        void onLeftProgressChanged(float progress);

        void onRightProgressChanged(float progress);

        void onProgressDragStart();

        void onProgressReleased();
    }

    private static final int FRAME_COUNT = 10;

    /**
     * Set by the delegate while a handle is held; the play head is not drawn meanwhile.
     */
    public boolean dragging;
    private float leftProgress;
    private float rightProgress = 1f;
    private float progress;
    private float minProgressDiff;
    private VideoTimelineViewDelegate delegate;
    private Bitmap[] frames;
    private boolean pressedLeft;
    private boolean pressedRight;
    private final int sidePadding;
    private final int handleWidth;
    private final Paint paint = new Paint();
    private final Paint dimPaint = new Paint();

    public CustomVideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        sidePadding = (int) (16 * density);
        handleWidth = (int) (12 * density);
        paint.setColor(Color.WHITE);
        dimPaint.setColor(0x99000000);
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    public void setLeftProgress(float value) {
        leftProgress = value;
        invalidate();
    }

    public void setRightProgress(float value) {
        rightProgress = value;
        invalidate();
    }

    /**
     * Play head position as a fraction of the selected range.
     */
    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public void setMinProgressDiff(float value) {
        minProgressDiff = value;
    }

    public void setDelegate(VideoTimelineViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Frames are read on a worker thread and drawn once they are all in.
     */
    public void setVideoPath(String path) {
        new Thread(() -> {
            Bitmap[] loaded = new Bitmap[FRAME_COUNT];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                for (int i = 0; i < FRAME_COUNT; i++) {
                    loaded[i] = retriever.getFrameAtTime(durationUs * i / FRAME_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
                retriever.release();
            } catch (Exception e) {
                // an unreadable video keeps an empty strip
            }
            post(() -> {
                frames = loaded;
                invalidate();
            });
        }).start();
    }

    private float handleX(float fraction) {
        return sidePadding + (getWidth() - 2 * sidePadding) * fraction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float width = getWidth() - 2 * sidePadding;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float left = handleX(leftProgress);
                float right = handleX(rightProgress);
                // The nearer handle takes the touch, if the touch is within two handle widths.
                if (Math.abs(x - left) <= Math.abs(x - right)) {
                    pressedLeft = Math.abs(x - left) <= handleWidth * 2;
                } else {
                    pressedRight = Math.abs(x - right) <= handleWidth * 2;
                }
                if (!pressedLeft && !pressedRight) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) {
                    delegate.onProgressDragStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float value = (x - sidePadding) / width;
                if (pressedLeft) {
                    leftProgress = Math.max(0f, Math.min(value, rightProgress - minProgressDiff));
                    if (delegate != null) {
                        delegate.onLeftProgressChanged(leftProgress);
                    }
                } else if (pressedRight) {
                    rightProgress = Math.min(1f, Math.max(value, leftProgress + minProgressDiff));
                    if (delegate != null) {
                        delegate.onRightProgressChanged(rightProgress);
                    }
                } else {
                    return false;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pressedLeft && !pressedRight) {
                    return false;
                }
                pressedLeft = false;
                pressedRight = false;
                if (delegate != null) {
                    delegate.onProgressReleased();
                }
                return true;
            default:
                return pressedLeft || pressedRight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        float start = sidePadding;
        float end = getWidth() - sidePadding;
        if (frames != null) {
            float frameWidth = (end - start) / FRAME_COUNT;
            for (int i = 0; i < FRAME_COUNT; i++) {
                if (frames[i] != null) {
                    canvas.drawBitmap(frames[i], null, new RectF(start + i * frameWidth, 0, start + (i + 1) * frameWidth, height), null);
                }
            }
        }
        float left = handleX(leftProgress);
        float right = handleX(rightProgress);
        canvas.drawRect(start, 0, left, height, dimPaint);
        canvas.drawRect(right, 0, end, height, dimPaint);
        canvas.drawRect(left - handleWidth, 0, left, height, paint);
        canvas.drawRect(right, 0, right + handleWidth, height, paint);
        float border = handleWidth / 4f;
        canvas.drawRect(left, 0, right, border, paint);
        canvas.drawRect(left, height - border, right, height, paint);
        if (!dragging) {
            float head = left + (right - left) * progress;
            canvas.drawRect(head - border / 2, 0, head + border / 2, height, paint);
        }
    }
}
