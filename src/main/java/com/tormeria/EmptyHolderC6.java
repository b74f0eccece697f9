/*
 * Declares an empty final class with no fields or methods.
 */
package com.tormeria;

public final class EmptyHolderC6 {}
