package com.tormeria.beauty.adapter;

/**
 * Told which item of a beauty list was tapped, with its position in the list.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
