/*
 * Declares an empty final class that has no fields or methods.
 */
package com.tormeria;

public final class ReservedStub2 {}
