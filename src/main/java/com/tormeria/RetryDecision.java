package com.tormeria;

/**
 * What a parallel rail does after its predicate failed on an item: STOP completes the rail, ERROR
 * signals the failure, SKIP drops the item and RETRY tests it again.
 */
public enum RetryDecision {
    STOP,
    ERROR,
    SKIP,
    RETRY
}
