package com.tormeria;

/**
 * A scope tied to a view: {@link #toObservable()} completes when the scope ends.
 */
public interface ClickSource {
    ResultCallback4 toObservable();
}
