/*
 * Reports app-bar collapse state to a ChangeListener: when the container is a CoordinatorLayout,
 * over-scroll on the refresh controller's layout info is turned off and every AppBarLayout child
 * gets an offset listener. Any Throwable is caught and printed, so a failure never reaches the
 * caller.
 */
package com.tormeria;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {

  public static void attachOffsetListener(View container, RefreshController refreshController,
      ChangeListener listener) {
    try {
      if (container instanceof CoordinatorLayout) {
        refreshController.getLayoutInfo().setEnableOverScroll(false);
        ViewGroup viewGroup = (ViewGroup) container;
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
          View child = viewGroup.getChildAt(i);
          if (child instanceof AppBarLayout) {
            AppBarLayout appbar = (AppBarLayout) child;
            appbar.addOnOffsetChangedListener((appBarLayout, i1) -> {
              boolean down = i1 >= 0;
              up: {
                // Example: with a total scroll range of 300, offset 0 gives down true and up
                // false, while offset -300 gives down false and up true.
                boolean up =
                    (i1 + appBarLayout.getTotalScrollRange()) <= 0;
                listener.onChanged(down, up);
              }
            });
          }
        }
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
