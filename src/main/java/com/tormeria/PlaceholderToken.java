/*
 * Empty final class: it has no fields or methods and cannot be subclassed.
 */
package com.tormeria;

public final class PlaceholderToken {
}
