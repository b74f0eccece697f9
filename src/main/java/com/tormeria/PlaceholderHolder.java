/*
 * Empty final class with no members or behavior of its own.
 */
package com.tormeria;

public final class PlaceholderHolder { }
