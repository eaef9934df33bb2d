/*
 * Callbacks that DraggableView invokes when its slide and tap transitions start.
 */
package com.elbedex.videodownloadfree21.widget.draggable;

public interface DraggableListener {
    void onDraggedLeft();

    void onDraggedRight();

    void onMaximizeClicked();

    void onMinimized();
}
