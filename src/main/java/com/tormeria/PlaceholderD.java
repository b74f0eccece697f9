/*
 * Empty final class: no fields, methods or declared constructors.
 */
package com.tormeria;

public final class PlaceholderD {
}
