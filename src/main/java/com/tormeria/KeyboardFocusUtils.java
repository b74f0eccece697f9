package com.tormeria;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.internal.ViewUtils;

public final class KeyboardFocusUtils {

  /**
   * Hide the keyboard when none of the provided edit text views have focus.
   *
   * <p>Also request focus on the first provided edit text.
   *
   * @param editTexts a list of edit texts to listen for focus change
   */
  public static void attachFocusHandler(@NonNull EditText... editTexts) {
    // With no edit texts there is nothing to attach, and editTexts[0] below needs at least one.
    if (editTexts.length == 0) {
      return;
    }
    View.OnFocusChangeListener onFocusChangeListener =
        (view, hasFocus) -> {
          // Focus moving between the given fields keeps the keyboard open; it hides only when none
          // has focus.
          for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
              return;
            }
          }
          com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
        };
    for (EditText editText : editTexts) {
      // Replaces any focus listener already set on each field.
      editText.setOnFocusChangeListener(onFocusChangeListener);
    }
    // Request focus on the first edit text view with a slight delay.
    View firstView = editTexts[0];
    // Runs through the view's queue after 100 ms, so it happens after this method returns.
    firstView.postDelayed(
        () ->
            ViewUtils.requestFocusAndShowKeyboard(
                firstView),
        100L);
  }
}
