/*
 * Declares an empty final class containing no fields or methods.
 */
package com.tormeria;

public final class EmptyHolder8 {}
