/*
 * A single-method callback interface whose implementers receive a ResultData through onResult.
 */
package com.tormeria;

public interface ResultCallback3 {
  void onResult(ResultData result);
}
