/*
 * Declares a final class with no members or behavior.
 */
package com.tormeria;

public final class EmptyClass {}
