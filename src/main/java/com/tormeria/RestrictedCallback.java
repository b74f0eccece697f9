/*
 * Declares a single callback that receives a RefreshLayout with its previous and new RefreshState,
 * all non-null, and marks it for use within the library, its group or subclasses.
 */
package com.tormeria;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public interface RestrictedCallback {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onResult(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState state,
                  @NonNull RefreshState newState);
}
