package com.tormeria;

/**
 * Evaluates a BooleanCondition; a checked failure is rethrown unchecked.
 */
public final class Conditions {

    private Conditions() {
    }

    public static boolean check(BooleanCondition condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
