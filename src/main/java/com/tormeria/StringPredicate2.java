/*
 * Interceptor subtype that adds one method testing a string for a boolean result.
 */
package com.tormeria;

public interface StringPredicate2 extends Interceptor {
    boolean apply(String str);
}
