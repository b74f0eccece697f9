/*
 * Records a drag's start in onSelectedChanged, tracks the last valid cell passed over in onMove
 * without moving any data, watches the dragged view's overlap with the delete view in onChildDraw,
 * and settles the outcome once in clearView. fromPos is the shared flag: set when a drag starts
 * and cleared when it is settled. The adapter is only read to bound positions by its data size.
 */
package com.tormeria;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Drag-to-reorder for a grid, with a delete area: a held cell can be dragged in any direction;
 * the listener hears of the drag, of entering and leaving the delete view, and on release either
 * onDelete (released over the delete view) or onMove from the start to the last position passed.
 * The listener changes the list.
 */
public class DragSortCallback<T> extends ItemTouchHelper.Callback {

    public interface Listener {
        void onDelete(int position);

        void onMove(RecyclerView.ViewHolder src, int srcPos, RecyclerView.ViewHolder target, int targetPos);

        void onChildDraw(RecyclerView.ViewHolder target, float x, float y, int action);

        void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState);

        void onDeleteAreaChanged(boolean inRemoveZone);
    }

    private final com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    @Nullable
    private View deleteView;
    @Nullable
    private Listener listener;

    private int fromPos = RecyclerView.NO_POSITION;
    private int toPos = RecyclerView.NO_POSITION;
    private RecyclerView.ViewHolder targetHolder;
    private boolean inDeleteArea;

    public DragSortCallback(com.chad.library.adapter.base.BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setDeleteView(@Nullable View deleteView) {
        this.deleteView = deleteView;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getBindingAdapterPosition();
        // Positions outside the data, such as -1 for a holder being removed, get no flags and
        // cannot be dragged; the zero swipe flags turn swiping off.
        if (position < 0 || position >= adapter.getData().size()) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int position = target.getBindingAdapterPosition();
        if (position >= 0 && position < adapter.getData().size()) {
            toPos = position;
            targetHolder = target;
        }
        // Returning false keeps the data in place during the drag and only remembers the target:
        // dragging from 2 over 3 and then 5 leaves toPos at 5 for clearView.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            fromPos = viewHolder.getBindingAdapterPosition();
            // Starting toPos and targetHolder at the dragged cell itself means a release without
            // passing another cell reports onMove with from equal to to.
            toPos = fromPos;
            targetHolder = viewHolder;
            inDeleteArea = false;
        }
        if (listener != null) {
            listener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only while the finger is down; the settling animation after release does not change
        // inDeleteArea.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            boolean inside = isOverDeleteView(viewHolder.itemView);
            // The listener hears only transitions, not every frame.
            if (inside != inDeleteArea) {
                inDeleteArea = inside;
                if (listener != null) {
                    listener.onDeleteAreaChanged(inside);
                }
            }
        }
        if (listener != null) {
            listener.onChildDraw(viewHolder, dX, dY, actionState);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (fromPos == RecyclerView.NO_POSITION) {
            return;
        }
        int from = fromPos;
        // Cleared before the listener check so that a repeated clearView for the same drag does
        // nothing.
        fromPos = RecyclerView.NO_POSITION;
        if (listener == null) {
            return;
        }
        if (inDeleteArea) {
            // The listener is told the area was left before onDelete, so the delete view's state
            // is reset on each delete.
            inDeleteArea = false;
            listener.onDeleteAreaChanged(false);
            listener.onDelete(from);
        } else {
            // toPos and targetHolder are the last valid cell seen in onMove, kept from before the
            // release.
            listener.onMove(viewHolder, from, targetHolder, toPos);
        }
    }

    private boolean isOverDeleteView(View itemView) {
        if (deleteView == null || deleteView.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect deleteRect = new Rect();
        Rect itemRect = new Rect();
        deleteView.getGlobalVisibleRect(deleteRect);
        itemView.getGlobalVisibleRect(itemRect);
        // Any overlap of the two on-screen rectangles counts; a missing or hidden delete view
        // never does.
        return Rect.intersects(deleteRect, itemRect);
    }
}
