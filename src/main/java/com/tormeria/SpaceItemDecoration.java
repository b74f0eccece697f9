/*
 * Sets the offsets RecyclerView adds around each child. Grid mode gives every item the same right
 * and bottom gap. List mode chooses a horizontal or a vertical rule from the layout manager.
 */
package com.tormeria;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for list items: a gap between consecutive items along the list's direction (none after
 * the last), or for grids a horizontal and a vertical gap, plus optional left and right insets.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int verticalSpace;
    private final int left;
    private final int right;
    private final boolean grid;

    /**
     * List mode with no side insets.
     */
    public SpaceItemDecoration(int space) {
        this(space, 0, 0);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.space = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = 0;
        this.right = 0;
        this.grid = true;
    }

    public SpaceItemDecoration(int space, int left, int right) {
        this.space = space;
        this.verticalSpace = 0;
        this.left = left;
        this.right = right;
        this.grid = false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Grid mode pads every item, edge ones included: SpaceItemDecoration(8, 12) gives each
        // item right 8 and bottom 12.
        if (grid) {
            outRect.set(0, 0, space, verticalSpace);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Last means the final adapter position; a view with no adapter position (-1) counts as
        // last only when the item count is 0.
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any LinearLayoutManager subclass counts here; other layout managers fall through to the
        // vertical rule.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(left, 0, last ? right : space, 0);
        } else {
            // With space 8 and three items, items 0 and 1 get bottom 8 and item 2 gets 0, while
            // the left and right insets apply to all of them.
            outRect.set(left, 0, right, last ? 0 : space);
        }
    }
}
