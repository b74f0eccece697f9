package com.tormeria;

/**
 * A row of a {@link MultiTypeAdapter}; its type picks the row layout.
 */
public interface TypedItem {
    int getItemType();
}
