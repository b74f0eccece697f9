/*
 * Formats numbers and shortens strings for display.
 */
package com.tormeria;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class StringFormatUtils {

  public static final String TAG = "mv0";

  public static String formatDecimal(double value) {
    // Keeps at most two decimals with half-up rounding and drops trailing zeros: 2.346 gives 2.35
    // and 3.0 gives 3.
    DecimalFormat format = new DecimalFormat("#.##");
    format.setRoundingMode(RoundingMode.HALF_UP);
    return format.format(value);
  }

  public static String ellipsize(@Nullable String text, int length, @Nullable String ellipsis) {
    if (TextUtils.isEmpty(text) || length < 1) {
      if (TextUtils.isEmpty(ellipsis)) {
        return "";
      }
      return ellipsis;
    }
    if (text.length() > length) {
      // The cut keeps length minus 1 chars, or length chars when a pair starts at length minus 2;
      // for example, "abcdef" with length 4 and ellipsis "..." gives "abc...".
      int index = length - 1;
      int codePoint = index > 0 ? text.codePointAt(index - 1) : 0;
      // Keep one more char when a surrogate pair starts there
      if (Character.isSupplementaryCodePoint(codePoint)) {
        index = length;
      }
      text = text.substring(0, index);
      if (!TextUtils.isEmpty(ellipsis)) {
        text = text + ellipsis;
      }
    }
    return text;
  }
}
