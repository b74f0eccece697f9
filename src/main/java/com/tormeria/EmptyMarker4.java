/*
 * Declares an empty final class that has no members of its own.
 */
package com.tormeria;

public final class EmptyMarker4 {
}
