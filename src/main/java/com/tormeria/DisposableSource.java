/*
 * Combines QueueDisposable and Disposable into one type, adding no members.
 */
package com.tormeria;

public interface DisposableSource<T> extends QueueDisposable<T>, Disposable {

}
