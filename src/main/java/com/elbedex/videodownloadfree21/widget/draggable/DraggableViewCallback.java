package com.elbedex.videodownloadfree21.widget.draggable;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.elbedex.videodownloadfree21.widget.draggable.transformer.Transformer;

/**
 * Drags DraggableView's top view: down and up while it is not minimized, sideways to close it once
 * it is; on release it settles where the fling or the nearer end takes it.
 */
public class DraggableViewCallback extends ViewDragHelper.Callback {
    public DraggableView draggableView;
    public View draggedView;

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == draggedView;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        Transformer transformer = draggableView.transformer;
        if (transformer.isViewAtBottom() && !transformer.isViewAtRight()) {
            draggableView.updateHorizontalAlpha();
        } else {
            draggableView.applyBottomViewDragOffset();
            draggableView.applyTopViewDragOffset();
            draggableView.updateBottomViewAlpha();
            draggableView.updateTopViewAlpha();
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        Transformer transformer = draggableView.transformer;
        if (transformer.isViewAtBottom() && !transformer.isViewAtRight()) {
            int middle = draggedView.getLeft() + draggedView.getWidth() / 2;
            if (xvel <= -1500 || (xvel < 1500 && middle < draggableView.getWidth() / 4)) {
                draggableView.settleLeft();
            } else if (xvel >= 1500 || middle > draggableView.getWidth() * 3 / 4) {
                draggableView.settleRight();
            } else {
                draggableView.minimize();
            }
        } else if (yvel <= -1000 || (yvel < 1000 && draggedView.getTop() + draggedView.getHeight() / 2 < draggableView.getHeight() / 2)) {
            draggableView.slideToFraction(0f);
        } else {
            draggableView.minimize();
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return draggableView.transformer.isViewAtBottom() ? left : child.getLeft();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        Transformer transformer = draggableView.transformer;
        int bottom = draggableView.getHeight() - draggableView.getDraggedViewHeightPlusMarginTop();
        if (transformer.isViewAtBottom() && !transformer.isViewAtRight()) {
            return bottom;
        }
        return Math.min(Math.max(top, draggableView.getPaddingTop()), bottom);
    }
}
