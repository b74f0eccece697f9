/*
 * Interface for driving a refresh layout, with a RefreshState taken from the smart refresh
 * library. Most of its methods return the controller, so calls can be chained. It exposes the
 * layout's GestureViewHost and RefreshLayoutInfo. State and offset changes come in plain forms and
 * in forms that take a success or automatic flag. animateOffset returns a ValueAnimator for a
 * given end value.
 */
package com.tormeria;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public interface RefreshController {

    RefreshController finishStateWithFlag(@NonNull  RefreshState  state, boolean success);

    @NonNull GestureViewHost getKernelState();

    @NonNull RefreshLayoutInfo getLayoutInfo();

    RefreshController setStateWithFlag(@NonNull RefreshState state, boolean automatic);

    RefreshController resetState();

    ValueAnimator animateOffset(int end);

    RefreshController setDragRate(float rate);

    RefreshController setHeaderOffset(int offset);

    RefreshController setEnabled(boolean enabled);

    RefreshController setOffsetWithFlag(int offset, boolean automatic);

    RefreshController setListener(@NonNull RefreshListener listener);

    RefreshController setState(@NonNull RefreshState state);

    RefreshController setStateWithOffset(@NonNull RefreshState state, int offset);

}
