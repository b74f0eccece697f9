package com.tormeria;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * Setters return a RefreshController so calls can be chained. animateOffset returns a
 * ValueAnimator instead, so it ends a chain.
 */
public interface RefreshController {

    RefreshController finishStateWithFlag(@NonNull  RefreshStatus  state, boolean success);

    @NonNull GestureViewHost getKernelState();

    @NonNull RefreshLayoutInfo getLayoutInfo();

    RefreshController setStateWithFlag(@NonNull RefreshStatus state, boolean automatic);

    RefreshController resetState();

    ValueAnimator animateOffset(int end);

    RefreshController setDragRate(float rate);

    RefreshController setHeaderOffset(int offset);

    RefreshController setEnabled(boolean enabled);

    RefreshController setOffsetWithFlag(int offset, boolean automatic);

    RefreshController setListener(@NonNull RefreshListener listener);

    RefreshController setState(@NonNull RefreshStatus state);

    RefreshController setStateWithOffset(@NonNull RefreshStatus state, int offset);

}
