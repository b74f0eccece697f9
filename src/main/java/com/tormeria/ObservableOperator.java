/*
 * Turns a downstream emitter into the emitter that upstream signals go to, and may throw.
 */
package com.tormeria;

public interface ObservableOperator<Downstream, Upstream> {

  @NonNull
  FlowableEmitter<? super Upstream> apply(@NonNull FlowableEmitter<? super Downstream> downstream) throws Exception;
}
