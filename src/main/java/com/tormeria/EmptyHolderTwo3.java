/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.tormeria;

public final class EmptyHolderTwo3 {}
