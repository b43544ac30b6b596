/*
 * Stand-in for the drag-to-reorder LinearLayout library, which no registry serves. Drag views are
 * added and removed as plain children; dragging is never turned on by the app, so none is done.
 */
package com.jmedeisis.draglinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class DragLinearLayout extends LinearLayout {

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No drag ever starts, so no view is swapped and the scroll view is never scrolled by one.
    public void disableDraggable(boolean disable) {
    }

    public void setContainerScrollView(ScrollView scrollView) {
    }

    public void setOnViewSwapListener(OnViewSwapListener swapListener) {
    }

    public void addDragView(View child, View dragHandle, int index) {
        addView(child, index);
    }

    public void removeDragView(View child) {
        removeView(child);
    }
}
