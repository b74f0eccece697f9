/*
 * Immutable holder for one integer submit state, set once by the constructor.
 */
package com.tormeria;

public class SubmitResult {
    public final int submitState;

    public SubmitResult(int submitState) {
        this.submitState = submitState;
    }

    public int getSubmitState() {
        return submitState;
    }
}
