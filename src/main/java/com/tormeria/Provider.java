package com.tormeria;

public interface Provider<T> {

  /**
   * Returns an instance of this source.
   *
   * @return an instance of this source.
   */
  @CheckReturnValue
  ObservableSource<T> get();
}
