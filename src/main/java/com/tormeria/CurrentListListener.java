/*
 * Receives the previous and current lists, both non-null, after a list change.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import java.util.List;

public interface CurrentListListener<T> {

    void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);
}
