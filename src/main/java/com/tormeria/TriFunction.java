package com.tormeria;

import androidx.annotation.NonNull;

/**
 * A three-argument function whose apply may throw checked exceptions; arguments and result are
 * marked non-null.
 */
public interface TriFunction<T1, T2, T3, R> {

  /**
   * Calculate a value based on the input values.
   * @param t1 the first value
   * @param t2 the second value
   * @param t3 the third value
   * @return the result value
   * @throws Exception on error
   */
  @NonNull
  R apply(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3) throws Exception;
}
