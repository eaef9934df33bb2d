/*
 * A RelativeLayout with a top view that can be dragged or tapped down into a small corner position
 * and swiped sideways off screen, and a bottom view below it. The two-argument and three-argument
 * constructors read XML attributes into fields. onFinishInflate then finds both children by ID,
 * builds a Transformer from those fields through TransformerFactory, and creates a ViewDragHelper
 * with a DraggableViewCallback. Touches pass through onInterceptTouchEvent and onTouchEvent into
 * the drag helper, and computeScroll keeps settle animations running. The helper methods turn the
 * top view's position into fractions that are passed to the transformer or applied as alpha. The
 * setters that reach into transformer or dragHelper need onFinishInflate to have run outside edit
 * mode.
 */
package com.elbedex.videodownloadfree21.widget.draggable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.FragmentManager;
import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.widget.draggable.transformer.Transformer;
import com.elbedex.videodownloadfree21.widget.draggable.transformer.TransformerFactory;
import com.nineoldandroids.view.animation.AnimatorProxy;

public class DraggableView extends RelativeLayout {
    public View topView;
    public View bottomView;
    /**
     * -1 means no tracked pointer; onTouchEvent then returns false without feeding the drag
     * helper.
     */
    public int activePointerId = -1;
    public float touchDownX;
    /**
     * When true and the top view is maximized, onTouchEvent forwards events to the top view but
     * returns false.
     */
    public boolean seekEnabled;
    public boolean horizontalAlphaEffectEnabled;
    public int topViewMarginRight;
    public int topViewMarginBottom;
    public boolean topViewResize;
    /**
     * Stays -1 unless the attribute is set; only positive values override the top view's layout
     * height.
     */
    public int topViewHeight;
    public float xScaleFactor;
    public float yScaleFactor;
    public boolean clickToMaximizeEnabled;
    public boolean clickToMinimizeEnabled;
    /**
     * Stays null until onFinishInflate, and always null in edit mode.
     */
    public ViewDragHelper dragHelper;
    public int topViewId;
    public int bottomViewId;
    public Transformer transformer;
    public DraggableListener draggableListener;
    public boolean landscape = false;

    public DraggableView(Context context) {
        super(context);
    }

    public DraggableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public DraggableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(attributeSet);
    }

    /**
     * Defaults when an attribute is absent: the horizontal alpha effect on, click-to-maximize,
     * click-to-minimize and resize off, height -1, scale factors 2.0, margins of 30 px, and the
     * IDs drag_view and second_view. If an exception stops this partway, the fields not yet
     * reached keep Java defaults such as 0 and false. The one-argument constructor never calls
     * this method, so there all these fields keep Java defaults.
     */
    public final void initAttributes(AttributeSet attrs) {
        try {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.draggable_view);
            horizontalAlphaEffectEnabled = obtainStyledAttributes.getBoolean(R.styleable.draggable_view_enable_minimized_horizontal_alpha_effect, true);
            clickToMaximizeEnabled = obtainStyledAttributes.getBoolean(R.styleable.draggable_view_enable_click_to_maximize_view, false);
            clickToMinimizeEnabled = obtainStyledAttributes.getBoolean(R.styleable.draggable_view_enable_click_to_minimize_view, false);
            topViewResize = obtainStyledAttributes.getBoolean(R.styleable.draggable_view_top_view_resize, false);
            topViewHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.draggable_view_top_view_height, -1);
            xScaleFactor = obtainStyledAttributes.getFloat(R.styleable.draggable_view_top_view_x_scale_factor, 2.0f);
            yScaleFactor = obtainStyledAttributes.getFloat(R.styleable.draggable_view_top_view_y_scale_factor, 2.0f);
            topViewMarginBottom = obtainStyledAttributes.getDimensionPixelSize(R.styleable.draggable_view_top_view_margin_bottom, 30);
            topViewMarginRight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.draggable_view_top_view_margin_right, 30);
            topViewId = obtainStyledAttributes.getResourceId(R.styleable.draggable_view_top_view_id, R.id.drag_view);
            bottomViewId = obtainStyledAttributes.getResourceId(R.styleable.draggable_view_bottom_view_id, R.id.second_view);
            // The TypedArray must be recycled once its values are copied out.
            obtainStyledAttributes.recycle();
        } catch (Exception e) {
            a_2.D(e);
        }
    }

    /**
     * Needs topView to be set already, because the factory takes it. Overrides are copied from
     * this view's fields after creation. Values set earlier through setXTopViewScaleFactor,
     * setTopViewMarginRight or setTopViewHeight went only to the old transformer, so a rebuild
     * replaces them with the XML values.
     */
    public final void setupTransformer() {
        transformer = TransformerFactory.create(topViewResize, topView, this);
        if (topViewHeight > 0) {
            transformer.viewHeight = topViewHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) transformer.view.getLayoutParams();
            layoutParams.height = topViewHeight;
            transformer.view.setLayoutParams(layoutParams);
        }
        transformer.xScaleFactor = xScaleFactor;
        transformer.yScaleFactor = yScaleFactor;
        transformer.marginRight = Math.round(topViewMarginRight);
        transformer.marginBottom = Math.round(topViewMarginBottom);
    }

    public final void updateTopViewAlpha() {
        Drawable background = getBackground();
        if (background != null) {
            // Alpha falls linearly with the drag: an offset of 0 gives 100, 0.5 gives 50 and 1
            // gives 0, out of the Drawable's 0–255 range.
            background.setAlpha((int) ((1.0f - getVerticalDragOffset()) * 100.0f));
        }
    }

    /**
     * Both apply methods use the same vertical fraction, from 0 at the top to 1 at the bottom of
     * the drag range.
     */
    public final void applyTopViewDragOffset() {
        transformer.updatePosition(getVerticalDragOffset());
    }

    public final void applyBottomViewDragOffset() {
        transformer.updateScale(getVerticalDragOffset());
    }

    @Override
    public final void computeScroll() {
        // Requests another frame while dragHelper.continueSettling(true) returns true. dragHelper is null in edit
        // mode, hence the first check.
        if (!isInEditMode() && dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public final void updateHorizontalAlpha() {
        if (horizontalAlphaEffectEnabled) {
            float horizontalDragOffset = getHorizontalDragOffset();
            // With a width of 1000 and a left edge of -400, the offset is 0.4 and the alpha 0.6.
            // An alpha of exactly 0, with the view a full width to the side, is reset to 1.
            float f = 1.0f - horizontalDragOffset;
            if (f == 0.0f) {
                f = 1.0f;
            }
            // AnimatorProxy.NEEDS_PROXY selects the nineoldandroids wrapper instead of
            // View.setAlpha.
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(topView).setAlpha(f);
            } else {
                topView.setAlpha(f);
            }
        }
    }

    public final void updateBottomViewAlpha() {
        float alpha = 1.0f - getVerticalDragOffset();
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(bottomView).setAlpha(alpha);
        } else {
            bottomView.setAlpha(alpha);
        }
    }

    public final boolean isTopViewMaximized() {
        // Maximized means the transformer's view has its top edge at 0 inside this layout.
        return transformer.view.getTop() == 0;
    }

    public final boolean isTopViewMinimized() {
        return transformer.isViewAtBottom() && transformer.isViewAtRight();
    }

    private int getDragViewMarginRight() {
        return transformer.marginRight;
    }

    private int getDragViewMarginBottom() {
        return transformer.marginBottom;
    }

    public int getDraggedViewHeightPlusMarginTop() {
        return transformer.getMinHeightPlusMarginTop();
    }

    private float getHorizontalDragOffset() {
        // Uses the absolute left edge, so dragging left or right by the same distance gives the
        // same fraction.
        return ((float) Math.abs(topView.getLeft())) / getWidth();
    }

    private float getVerticalDragOffset() {
        // With a height of 1600 and getMinHeightPlusMarginTop() of 400, the range is 1200, and a
        // top of 600 gives 0.5. A range of 0 gives Infinity or NaN from float division, not an
        // exception.
        return ((float) topView.getTop()) / getVerticalDragRange();
    }

    private float getVerticalDragRange() {
        return (float) (getHeight() - transformer.getMinHeightPlusMarginTop());
    }

    public int getHeightMinimize() {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's actionBarSize to pixels, or returns 0 when the theme does not
        // define it.
        return getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true) ?
                TypedValue.complexToDimensionPixelSize(typedValue.data, getContext().getResources().getDisplayMetrics()) : 0;
    }

    public int getWidthMinimize() {
        return 0;
    }

    public int getTopMinimize() {
        // The measured height minus the action bar height, for example 1600 - 168 = 1432.
        return getMeasuredHeight() - getHeightMinimize();
    }

    // x and y are relative to this view; the check is done in screen coordinates
    public final boolean isPointInView(View view, int x, int y) {
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int[] iArr2 = new int[2];
        getLocationOnScreen(iArr2);
        x += iArr2[0];
        y += iArr2[1];
        // The right and bottom edges are exclusive.
        return x >= iArr[0] && x < iArr[0] + view.getWidth() && y >= iArr[1] && y < iArr[1] + view.getHeight();
    }

    public final void minimize() {
        // A fraction of 1 targets the fully minimized corner. The listener is told as soon as the
        // slide starts, not when it ends.
        slideToFraction(1.0f);
        if (draggableListener != null) {
            draggableListener.onMaximizeClicked();
        }
    }

    public final void slideToFraction(float f) {
        // For f = 1, a width of 1000 and getMinWidthPlusMarginRight() of 400, the target left is
        // 600. With a vertical range of 1200 and no padding, the target top is 1200. f = 0 targets
        // left 0 and top getPaddingTop().
        int width = (int) ((f) * ((float) (getWidth() - transformer.getMinWidthPlusMarginRight())));
        int verticalDragRange = (int) ((f * getVerticalDragRange()) + ((float) getPaddingTop()));
        // smoothSlideViewTo returns true while motion remains. The invalidate leads to
        // computeScroll, which keeps calling continueSettling until the slide ends.
        if (dragHelper.smoothSlideViewTo(topView, width, verticalDragRange)) {
            postInvalidateOnAnimation();
        }
    }

    public final void settleLeft() {
        // Targets a left edge one full original width to the left, at the minimized top, so the
        // view ends off screen. The listener fires only when a slide was actually started; if the
        // view is already there, no callback is made.
        if (dragHelper.smoothSlideViewTo(topView, -transformer.getOriginalWidth(), getHeight() - transformer.getMinHeightPlusMarginTop())) {
            postInvalidateOnAnimation();
            if (draggableListener != null) {
                draggableListener.onMinimized();
            }
        }
    }

    public final void settleRight() {
        // The mirror of settleLeft: the view ends one original width to the right, and the
        // callback follows the same started-only rule.
        if (dragHelper.smoothSlideViewTo(topView, transformer.getOriginalWidth(), getHeight() - transformer.getMinHeightPlusMarginTop())) {
            postInvalidateOnAnimation();
            if (draggableListener != null) {
                draggableListener.onDraggedLeft();
            }
        }
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        clickToMaximizeEnabled = enabled;
    }

    public void setClickToMinimizeEnabled(boolean enabled) {
        clickToMinimizeEnabled = enabled;
    }

    public void setDraggableListener(DraggableListener draggableListener) {
        this.draggableListener = draggableListener;
    }

    public void setLandscape(boolean l) {
        this.landscape = l;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    public void setHorizontalAlphaEffectEnabled(boolean horizontalAlphaEffectEnabled) {
        this.horizontalAlphaEffectEnabled = horizontalAlphaEffectEnabled;
    }

    public void setSeek(boolean b) {
        this.seekEnabled = b;
    }

    public void setTopViewHeight(int height) {
        View view = transformer.view;
        // Non-positive heights are ignored. This updates the transformer and layout params but not
        // the topViewHeight field, so a later setupTransformer restores the XML height.
        if (height > 0) {
            transformer.viewHeight = height;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
    }

    public void setTopViewMarginBottom(int i) {
        // Like the two scale-factor setters below, this writes only to the current transformer;
        // setTopViewResize rebuilds the transformer from the fields read at inflation.
        transformer.marginBottom = Math.round(i);
    }

    public void setTopViewMarginRight(int i) {
        transformer.marginRight = Math.round(i);
    }

    public void setTopViewResize(boolean topViewResize) {
        this.topViewResize = topViewResize;
        // Rebuilds the transformer immediately, so topView must already be found by
        // onFinishInflate.
        setupTransformer();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setXTopViewScaleFactor(float f) {
        transformer.xScaleFactor = f;
    }

    public void setYTopViewScaleFactor(float f) {
        transformer.yScaleFactor = f;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In edit mode nothing below runs, which leaves topView, bottomView, transformer and
        // dragHelper null. The methods called by the framework check isInEditMode() first for this
        // reason.
        if (!isInEditMode()) {
            // The children must be found before setupTransformer and the callback, because both
            // take topView.
            topView = findViewById(topViewId);
            bottomView = findViewById(bottomViewId);
            setupTransformer();
            DraggableViewCallback callback = new DraggableViewCallback();
            callback.draggableView = this;
            callback.draggedView = topView;
            dragHelper = ViewDragHelper.create(this, 1.0f, callback);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (isEnabled()) {
            // Case 0 is ACTION_DOWN. It records the pointer and, having no break, falls into
            // default, so a down event is also tested for interception. MOVE and other actions go
            // straight to default.
            switch (motionEvent.getActionMasked() & 255) {
                case 0:
                    activePointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                    if (activePointerId == -1) {
                        return false;
                    }
                default:
                    // Any touch that lands over the top view is intercepted, so it reaches
                    // onTouchEvent even if a child of the top view could handle it.
                    boolean l = dragHelper.isViewUnder(topView, (int) motionEvent.getX(), (int) motionEvent.getY());
                    if (dragHelper.shouldInterceptTouchEvent(motionEvent) || l) {
                        return true;
                    }
                    return l;
                case 1:
                case 3:
                    // For UP and CANCEL only dragHelper.cancel() runs, and false is returned.
                    dragHelper.cancel();
            }
        }
        return false;
    }

    @Override
    public final void onLayout(boolean b, int l, int t, int r, int b2) {
        if (isInEditMode()) {
            super.onLayout(b, l, t, r, b2);
        } else if (isTopViewMaximized()) {
            topView.layout(l, t, r, this.transformer.getOriginalHeight());
            bottomView.layout(l, this.transformer.getOriginalHeight(), r, b2);
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(topView).setY((float) t);
            } else {
                topView.setY((float) t);
            }
            float bottomViewY = this.transformer.getOriginalHeight();
            if (AnimatorProxy.NEEDS_PROXY) {
                AnimatorProxy.wrap(bottomView).setY(bottomViewY);
            } else {
                bottomView.setY(bottomViewY);
            }
        } else {
            // When not maximized, only the bottom view is laid out, so the top view keeps the
            // position the drag helper gave it. super.onLayout is not called outside edit mode, so
            // RelativeLayout's rules are not applied here.
            bottomView.layout(l, this.transformer.getOriginalHeight(), r, b2);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action;
        boolean isTop;
        try {
            action = motionEvent.getActionMasked();
            if ((action & 255) == 0) {
                // On ACTION_DOWN the masked action is 0, which is also the pointer index passed
                // here, so the first pointer's id is recorded.
                activePointerId = motionEvent.getPointerId(action);
            }
            if (activePointerId == -1) {
                return false;
            }
            // Every event reaches the drag helper before any of the checks below, so drags work
            // even when this method then returns false.
            dragHelper.processTouchEvent(motionEvent);
            // Once the top view is fully off either side, for example a right edge at 0 after
            // settleLeft, touches are no longer consumed.
            if (topView.getRight() <= 0 || topView.getLeft() >= getWidth()) {
                return false;
            }
            isTop = isPointInView(topView, (int) motionEvent.getX(), (int) motionEvent.getY());
            boolean isBottom = isPointInView(bottomView, (int) motionEvent.getX(), (int) motionEvent.getY());
            // getAction() is not masked here, so secondary-pointer down and up actions match
            // neither case.
            switch (motionEvent.getAction()) {
                case 0: {
                    touchDownX = motionEvent.getX();
                    break;
                } case 1: {
                    // A release counts as a tap only when horizontal movement is under 10 px;
                    // vertical movement is not checked.
                    if (Math.abs(motionEvent.getX() - touchDownX) < 10f) {
                        if (motionEvent.getAction() != 2) {
                            if (isTop) {
                                // A tap on the minimized top view maximizes it when
                                // click-to-maximize is on. Otherwise, a tap on the maximized view
                                // minimizes it when click-to-minimize is on.
                                if (!isTopViewMinimized() || !clickToMaximizeEnabled) {
                                    if (isTopViewMaximized() && clickToMinimizeEnabled) {
                                        minimize();
                                    }
                                } else {
                                    slideToFraction(0f);
                                    if (draggableListener != null) {
                                        draggableListener.onDraggedRight();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (isTopViewMaximized()) {
                // When maximized, the top view's children get the real event. With seekEnabled,
                // returning false on ACTION_DOWN means this view gets no more events from that
                // gesture, leaving the rest to the top view.
                topView.dispatchTouchEvent(motionEvent);
                if (seekEnabled) {
                    return false;
                }
            } else {
                // While not maximized the top view only receives a cancel event
                topView.dispatchTouchEvent(MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), MotionEvent.ACTION_CANCEL, motionEvent.getX(), motionEvent.getY(), motionEvent.getMetaState()));
            }
            // The event is consumed only when the point lies over the top or the bottom view.
            return isTop || isBottom;
        } catch (Exception e) {
            // Any exception from the steps above is passed to a_2.D, and the event is reported as
            // not handled.
            a_2.D(e);
            return false;
        }
    }

}
