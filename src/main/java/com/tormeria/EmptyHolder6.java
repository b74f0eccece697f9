/*
 * Declares an empty final class that has no members.
 */
package com.tormeria;

public final class EmptyHolder6 {}
