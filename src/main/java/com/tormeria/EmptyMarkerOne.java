/*
 * Declares an empty final class with no members or behavior.
 */
package com.tormeria;

public final class EmptyMarkerOne {
}
