/*
 * Adapts a View into a ClickSource. create throws NullPointerException for a null view, and each
 * toObservable call returns a new ViewClickObservable over the same view.
 */
package com.tormeria;

import android.view.View;

/** Observable view clicks from {@link View} directly. */
public final class ViewClickSource implements ClickSource {
  public static ClickSource create(View view) {
    if (view == null) throw new NullPointerException("view == null");
    return new ViewClickSource(view);
  }

  public final View view;

  public ViewClickSource(View view) {
    this.view = view;
  }

  @Override
  public ResultCallback4 toObservable() {
    return new ViewClickObservable(view);
  }
}
