/*
 * Declares an empty final class with no members of its own.
 */
package com.tormeria;

public final class Reserved {
}
