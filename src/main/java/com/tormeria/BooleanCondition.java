package com.tormeria;

/**
 * A yes/no question asked at the moment of the call (MainThreadUtils asks whether the caller runs
 * on the main looper).
 */
public interface BooleanCondition {

    boolean getAsBoolean() throws Exception;
}
