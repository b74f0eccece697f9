/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.tormeria;

public final class EmptyStubA2 {}
