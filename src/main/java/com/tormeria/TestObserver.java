package com.tormeria;

/**
 * What ObservableStream.test() and autoConnect() hand back: the subscription of a stream under
 * observation. No caller reads it yet.
 */
public class TestObserver<T> {
}
