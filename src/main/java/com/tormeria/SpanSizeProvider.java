/*
 * Callback that gives a grid item's span size from its layout manager, its position and the span
 * count.
 */
package com.tormeria;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {
    int getSpanSize(@NonNull GridLayoutManager layoutManager, int position, int spanCount);
}
