/*
 * Consumer that keeps the last Disposable3 it receives, replacing any earlier one.
 */
package com.tormeria;

public final class DisposableHolder implements Consumer2<Disposable3> {
   public Disposable3 disposable;

   @Override
   public void accept(Disposable3 disposable) throws Exception {
      this.disposable = disposable;
   }

}
