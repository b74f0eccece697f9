/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.tormeria;

public final class EmptyHolder13 {}
