/*
 * Declares callbacks for RecyclerView item gestures: a swipe with its direction, a move, a
 * selection, and custom drawing of a child with its offsets and active state.
 */
package com.tormeria;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeActionListener {

    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    void onMoved( RecyclerView.ViewHolder viewHolder, int target);
    void onSelected( RecyclerView.ViewHolder viewHolder, int target);

    void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY,  boolean isCurrentlyActive);
}
