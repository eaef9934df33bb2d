// Stand-in for the PIN-entry library's PasswordView (the library is not served; relocated package): a row of dots
// that fills as digits are entered; a full PIN goes to the ActionListener, which judges it.
package com.veltatix.passwordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PasswordView extends View {
    private static final int PASSWORD_LENGTH = 4;
    private static final long JUDGE_ANIMATION_MS = 500;

    private final StringBuilder input = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 8 * getResources().getDisplayMetrics().density;
    private final Runnable endJudge = this::endJudgeAnimation;
    private ActionListener listener;
    private int judgeColor;
    private boolean judging;

    public PasswordView(Context context) {
        super(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /** Ignored while a PIN is being judged or is already full. */
    public void appendDigit(String digit) {
        if (judging || input.length() >= PASSWORD_LENGTH) {
            return;
        }
        input.append(digit);
        invalidate();
        if (input.length() == PASSWORD_LENGTH && listener != null) {
            listener.onCompleteInput(input.toString());
        }
    }

    public void deleteDigit() {
        if (!judging && input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
            invalidate();
        }
    }

    public void correctAnimation() {
        judge(Color.GREEN);
    }

    public void incorrectAnimation() {
        judge(Color.RED);
    }

    /** Clears the PIN for a new entry. */
    public void reset() {
        removeCallbacks(endJudge);
        judging = false;
        input.setLength(0);
        invalidate();
    }

    private void judge(int color) {
        judging = true;
        judgeColor = color;
        invalidate();
        postDelayed(endJudge, JUDGE_ANIMATION_MS);
    }

    private void endJudgeAnimation() {
        judging = false;
        invalidate();
        if (listener != null) {
            listener.onEndJudgeAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (radius * 4 * PASSWORD_LENGTH), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) PASSWORD_LENGTH;
        paint.setColor(judging ? judgeColor : Color.WHITE);
        paint.setStrokeWidth(radius / 4);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            paint.setStyle(i < input.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
