package com.tormeria;

/**
 * A source that is also an observer: what it observes it passes on to its own observers.
 *
 * @param <T> the value type
 */
public abstract class Subject<T> extends Observable3<T> implements Observer2<T> {
}
