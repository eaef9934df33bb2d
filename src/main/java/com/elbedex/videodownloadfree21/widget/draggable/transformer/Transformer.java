package com.elbedex.videodownloadfree21.widget.draggable.transformer;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves and shrinks DraggableView's top view as it is dragged down; offset 0 is maximized and 1
 * minimized. With resize the view's layout size shrinks, otherwise it is scaled towards its
 * bottom right corner less the margins.
 */
public class Transformer {
    public final View view;
    public final View parent;
    public final boolean resize;
    public int viewHeight;
    public int viewWidth;
    public float xScaleFactor;
    public float yScaleFactor;
    public int marginRight;
    public int marginBottom;

    public Transformer(View view, View parent, boolean resize) {
        this.view = view;
        this.parent = parent;
        this.resize = resize;
    }

    public void updatePosition(float offset) {
        if (resize) {
            int right = (int) (parent.getWidth() - marginRight * offset);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            view.layout(right - params.width, view.getTop(), right, view.getTop() + params.height);
        } else {
            view.setPivotX(view.getWidth() - marginRight);
            view.setPivotY(view.getHeight() - marginBottom);
        }
    }

    public void updateScale(float offset) {
        if (resize) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) (getOriginalWidth() * (1 - offset / xScaleFactor));
            params.height = (int) (getOriginalHeight() * (1 - offset / yScaleFactor));
            view.setLayoutParams(params);
        } else {
            view.setScaleX(1 - offset / xScaleFactor);
            view.setScaleY(1 - offset / yScaleFactor);
        }
    }

    public boolean isViewAtBottom() {
        return view.getBottom() + (resize ? marginBottom : 0) == parent.getHeight();
    }

    public boolean isViewAtRight() {
        return view.getRight() + (resize ? marginRight : 0) == parent.getWidth();
    }

    public int getMinHeightPlusMarginTop() {
        return resize ? (int) (getOriginalHeight() * (1 - 1 / yScaleFactor)) + marginBottom : getOriginalHeight();
    }

    public int getMinWidthPlusMarginRight() {
        return resize ? (int) (getOriginalWidth() * (1 - 1 / xScaleFactor)) + marginRight : getOriginalWidth();
    }

    public int getOriginalHeight() {
        if (viewHeight == 0) viewHeight = view.getMeasuredHeight();
        return viewHeight;
    }

    public int getOriginalWidth() {
        if (viewWidth == 0) viewWidth = view.getMeasuredWidth();
        return viewWidth;
    }
}
